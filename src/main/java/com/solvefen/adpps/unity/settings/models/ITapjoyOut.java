package com.solvefen.adpps.unity.settings.models;

/**
 * Implemented by the game's Application when it uses Tapjoy.
 */
public interface ITapjoyOut {
    String tapjoy_sdk_key_out();
}
