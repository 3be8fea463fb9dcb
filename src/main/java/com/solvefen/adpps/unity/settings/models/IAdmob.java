package com.solvefen.adpps.unity.settings.models;

/**
 * Implemented by the game's Application when it shows an AdMob banner.
 */
public interface IAdmob {
    /**
     * A null or empty id makes ADpps.banner leave the slot untouched.
     */
    String admob_banner_id();
}
