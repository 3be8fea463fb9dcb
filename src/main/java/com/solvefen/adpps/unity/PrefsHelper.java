/*
 * Stores longs in the private shared-preferences file "adpps". A missing key reads as 0, and
 * writes use apply, so they are saved asynchronously.
 */
package com.solvefen.adpps.unity;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("adpps", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }
}
