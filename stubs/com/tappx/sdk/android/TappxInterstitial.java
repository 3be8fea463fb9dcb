// Stand-in for the Tappx SDK, which is not served here: an interstitial loads when it has an app key
// and fails otherwise; show reports shown, then dismissed.
package com.tappx.sdk.android;

import android.content.Context;
import android.text.TextUtils;

public class TappxInterstitial {
    private final String appKey;
    private TappxInterstitialListener listener;

    public TappxInterstitial(Context context, String appKey) {
        this.appKey = appKey;
    }

    public void setListener(TappxInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once; the Tappx SDK loads asynchronously.
     */
    public void loadAd() {
        if (TextUtils.isEmpty(appKey)) listener.onInterstitialLoadFailed(this, TappxAdError.NO_FILL);
        else listener.onInterstitialLoaded(this);
    }

    public void show() {
        listener.onInterstitialShown(this);
        listener.onInterstitialDismissed(this);
    }
}
