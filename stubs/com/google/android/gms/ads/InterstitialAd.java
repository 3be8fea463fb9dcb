// Stand-in for Google Mobile Ads, which is not served here: an interstitial loads when it has an ad
// unit id and fails otherwise; show reports opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener = new AdListener() { };

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once; Google Mobile Ads loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        if (TextUtils.isEmpty(adUnitId)) listener.onAdFailedToLoad(1);
        else listener.onAdLoaded();
    }

    public void show() {
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
