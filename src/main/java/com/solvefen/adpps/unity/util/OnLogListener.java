package com.solvefen.adpps.unity.util;

/**
 * Receives the exceptions that the library catches (see LogUtils).
 */
public interface OnLogListener {
    void onLog(Exception e);
}
