/*
 * Puts each ad network's interstitial behind AdIdentity so that loading becomes an Observable.
 * load stores the emitter, and the subclass creates the network's ad and wires its callbacks to
 * loaded, failed, shown and closed. Those methods forward each event to
 * ADpps.sInterstitialListener and finish the Observable. A successful load emits the identity
 * itself and then completes; a failure only completes, so a caller chaining identities in order
 * moves on to the next. show acts on the ad that the last loadAd created, so it needs a load
 * first.
 */
package com.solvefen.adpps.unity;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxInterstitial;
import com.tappx.sdk.android.TappxInterstitialListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * The interstitials of each ad network, and the listener told of their events (id: the ad unit id).
 */
public class Identity {
    /**
     * Each id is the ad unit id of the AdIdentity that raised the event; onAdError gets an
     * exception built from the network's error.
     */
    public interface InterstitialListener {
        void onAdLoaded(String id);
        void onAdShow(String id);
        void onAdClose(String id);
        void onAdError(String id, Exception e);
    }

    /** One interstitial of one network. Its events go to ADpps.sInterstitialListener, when set. */
    public abstract static class AdIdentity {
        public String network;
        public String id;
        /**
         * Set on each subscription to load; loaded and failed use it, so they must only run after
         * a subscription, and a new subscription replaces it.
         */
        private ObservableEmitter<AdIdentity> emitter;

        AdIdentity(String network, String id) {
            this.network = network;
            this.id = id;
        }

        /** A failed load completes without emitting, so that the next ad is tried. */
        public Observable<AdIdentity> load(Activity activity) {
            // Nothing loads until the Observable is subscribed, and each subscription starts a
            // fresh load.
            return Observable.create(emitter -> {
                this.emitter = emitter;
                loadAd(activity);
            });
        }

        /**
         * An implementation must create the ad and later call loaded or failed, or the Observable
         * never terminates.
         */
        protected abstract void loadAd(Activity activity);

        /**
         * Calls show on the ad that loadAd created; before any load that field is still null.
         */
        public abstract void show();

        void loaded() {
            if (ADpps.sInterstitialListener != null) ADpps.sInterstitialListener.onAdLoaded(id);
            // Emits exactly one value, this identity, then completes.
            emitter.onNext(this);
            emitter.onComplete();
        }

        void failed(Exception e) {
            if (ADpps.sInterstitialListener != null) ADpps.sInterstitialListener.onAdError(id, e);
            // Completing instead of signalling an error lets a chain of identities go on. For
            // example, an admob item with an empty id fails here and reports "error " with that
            // empty id, and the next item is tried.
            emitter.onComplete();
        }

        /**
         * Shown and closed use no emitter: they arrive after the load has already completed.
         */
        void shown() {
            if (ADpps.sInterstitialListener != null) ADpps.sInterstitialListener.onAdShow(id);
        }

        void closed() {
            if (ADpps.sInterstitialListener != null) ADpps.sInterstitialListener.onAdClose(id);
        }
    }

    /** Networks "admob" and "outadmob". */
    public static class AdmobIdentity extends AdIdentity {
        private InterstitialAd ad;

        AdmobIdentity(String network, String id) { super(network, id); }

        @Override protected void loadAd(Activity activity) {
            // A new ad object is made on every load, replacing the previous one.
            ad = new InterstitialAd(activity);
            ad.setAdUnitId(id);
            ad.setAdListener(new AdListener() {
                @Override public void onAdLoaded() { loaded(); }
                // The numeric error code becomes the exception message.
                @Override public void onAdFailedToLoad(int errorCode) { failed(new Exception("AdMob error " + errorCode)); }
                @Override public void onAdOpened() { shown(); }
                @Override public void onAdClosed() { closed(); }
            });
            ad.loadAd(new AdRequest.Builder().build());
        }

        @Override public void show() {
            ad.show();
        }
    }

    /** Network "facebook". */
    public static class FacebookIdentity extends AdIdentity {
        private com.facebook.ads.InterstitialAd ad;

        FacebookIdentity(String network, String id) { super(network, id); }

        @Override protected void loadAd(Activity activity) {
            // Facebook takes the placement id in its constructor instead of a setter.
            ad = new com.facebook.ads.InterstitialAd(activity, id);
            ad.setAdListener(new InterstitialAdListener() {
                @Override public void onAdLoaded(Ad loadedAd) { loaded(); }
                @Override public void onError(Ad failedAd, AdError error) { failed(new Exception(error.getErrorMessage())); }
                @Override public void onInterstitialDisplayed(Ad shownAd) { shown(); }
                @Override public void onInterstitialDismissed(Ad closedAd) { closed(); }
            });
            ad.loadAd();
        }

        @Override public void show() {
            ad.show();
        }
    }

    /** Network "tappx". */
    public static class TappxIdentity extends AdIdentity {
        private TappxInterstitial ad;

        TappxIdentity(String network, String id) { super(network, id); }

        @Override protected void loadAd(Activity activity) {
            ad = new TappxInterstitial(activity, id);
            ad.setListener(new TappxInterstitialListener() {
                @Override public void onInterstitialLoaded(TappxInterstitial loadedAd) { loaded(); }
                // The enum error prints by its name, e.g. "Tappx error NO_FILL".
                @Override public void onInterstitialLoadFailed(TappxInterstitial failedAd, TappxAdError error) { failed(new Exception("Tappx error " + error)); }
                @Override public void onInterstitialShown(TappxInterstitial shownAd) { shown(); }
                @Override public void onInterstitialDismissed(TappxInterstitial closedAd) { closed(); }
            });
            ad.loadAd();
        }

        @Override public void show() {
            ad.show();
        }
    }
}
