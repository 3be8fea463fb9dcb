package com.solvefen.adpps.unity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationHelper {
    /** Creates the library's notification channel; for Android O and later (BaseTask checks). */
    public static void init(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel needs API 26. Creating "adpps" again with the same id does not add a
        // second channel.
        manager.createNotificationChannel(new NotificationChannel("adpps", "ADpps", NotificationManager.IMPORTANCE_LOW));
    }
}
