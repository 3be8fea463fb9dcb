package com.solvefen.adpps.unity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationHelper {
    /** Creates the library's notification channel, which Android O and later require. */
    public static void init(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("adpps", "ADpps", NotificationManager.IMPORTANCE_LOW));
    }
}
