// Stand-in for Facebook Audience Network, which cannot be had here: an interstitial loads when it
// has a placement id and fails otherwise; show reports displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once; Audience Network loads asynchronously.
     */
    public void loadAd() {
        if (TextUtils.isEmpty(placementId)) listener.onError(this, new AdError("No placement id"));
        else listener.onAdLoaded(this);
    }

    public void show() {
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }
}
