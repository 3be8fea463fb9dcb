package com.solvefen.adpps.unity;

import com.solvefen.adpps.unity.Identity.AdIdentity;

/**
 * One ad of the list. Ads are tried by priority, lowest first.
 */
public class AdItem implements Comparable<AdItem> {
    public String network;
    public String id;
    public int priority;

    @Override
    public int compareTo(AdItem other) {
        // Integer.compare, not a subtraction, so extreme priorities cannot overflow the order;
        // equal priorities compare as 0.
        return Integer.compare(priority, other.priority);
    }

    /**
     * The identity that loads this ad, or null for a network the library does not know.
     */
    public AdIdentity toIdentity() {
        // A null network throws NullPointerException here, as any switch on a null String does.
        switch (network) {
            case "admob":
            case "outadmob":
                return new Identity.AdmobIdentity(network, id);
            case "facebook":
                return new Identity.FacebookIdentity(network, id);
            case "tappx":
                return new Identity.TappxIdentity(network, id);
            default:
                // Callers must skip a null identity.
                return null;
        }
    }
}
