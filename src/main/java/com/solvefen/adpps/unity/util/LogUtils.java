/*
 * A lazily created singleton that holds one error listener. Callers pass the exceptions they catch
 * to getListener() after checking it for null.
 */
package com.solvefen.adpps.unity.util;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

@Keep
public class LogUtils {
    @Keep @Nullable private static LogUtils instance;
    @Keep private OnLogListener listener;

    private LogUtils() {
        // Errors are ignored until a listener is set
        listener = e -> { };
    }

    @Keep public static LogUtils getInstance() {
        // The instance is created on the first call and reused after that.
        if (instance == null) instance = new LogUtils();
        return instance;
    }

    @Keep public OnLogListener getListener() {
        return listener;
    }

    /**
     * Passing null makes callers that check for null skip logging altogether.
     */
    @Keep public void setListener(OnLogListener listener) {
        this.listener = listener;
    }
}
