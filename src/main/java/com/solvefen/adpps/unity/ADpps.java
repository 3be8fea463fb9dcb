/*
 * Static ad entry points for the Unity host activity. Interstitials are shown by starting
 * BaseTask, and a scene counter kept in shared preferences through PrefsHelper starts one on every
 * third counted change. An AdMob banner is placed in a given layout, and the class also handles
 * the exit dialog and back navigation, which tells Unity which scene to load. The shared static
 * state is the logger flag, the single banner view, and the listener that Identity reports
 * interstitial events to.
 */
package com.solvefen.adpps.unity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.solvefen.adpps.unity.Identity.InterstitialListener;
import com.solvefen.adpps.unity.service.task.BaseTask;
import com.solvefen.adpps.unity.settings.models.IAdmob;
import com.solvefen.adpps.unity.util.DialogHelper;
import com.unity3d.player.UnityPlayer;

/** The ad facade that UnityManager calls. */
public class ADpps {
    /** Counted scene changes since the last interstitial, which is shown on every third. */
    private static final String COUNTER = "scene_count";

    /**
     * Identity checks this for null before each event, so while it is null, interstitial events go
     * nowhere.
     */
    public static InterstitialListener sInterstitialListener;
    /**
     * Makes preLoad add the log adapter only once per process, however often it is called.
     */
    private static boolean loggerReady;
    /**
     * At most one banner at a time: banner() destroys the previous one before it replaces this.
     */
    private static AdView adView;

    public static void preLoad(Activity activity) {
        if (!loggerReady) {
            Logger.addLogAdapter(new AndroidLogAdapter());
            loggerReady = true;
        }
    }

    public static void interstitial(Activity activity) {
        // Only launches the activity; loading and showing the ad happen there.
        activity.startActivity(new Intent(activity, BaseTask.class));
    }

    public static void interstitialWithCount(Activity activity) {
        // A missing key reads as 0. From 0 the calls store 1, then 2; the third reaches 3, resets
        // to 0 and starts an interstitial.
        long count = PrefsHelper.getLong(activity, COUNTER) + 1;
        if (count >= 3) {
            count = 0;
            interstitial(activity);
        }
        // Written after the check, so the reset value 0 is what gets stored when an ad starts.
        PrefsHelper.put(activity, COUNTER, count);
    }

    public static void cleanCounter(Activity activity) {
        // After this, three more counted calls are needed before the next interstitial.
        PrefsHelper.put(activity, COUNTER, 0);
    }

    /** Puts an AdMob banner into the slot, in place of what it held, when the app gives its id. */
    public static void banner(Activity activity, LinearLayout slot) {
        Object conf = ConfigHelper.getOutConfig(activity);
        // Without IAdmob or with an empty id it returns at once, leaving the slot and any current
        // banner as they were.
        if (!(conf instanceof IAdmob) || TextUtils.isEmpty(((IAdmob) conf).admob_banner_id())) return;
        destroy(activity);
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(((IAdmob) conf).admob_banner_id());
        // Clears the slot so the new banner becomes its only child.
        slot.removeAllViews();
        slot.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void exitApp(Activity activity) {
        DialogHelper helper = new DialogHelper(activity, DialogHelper.DialogType.EXIT_ALERT);
        helper.listener = new DialogHelper.DialogListener() {
            @Override public void positive() {
                activity.finish();
            }

            @Override public void negative() {
                // Dismissing keeps the activity running; only the positive button finishes it.
                helper.dialog.dismiss();
            }
        };
        helper.dialog.show();
    }

    public static void onBackActivity(Activity activity, String sceneName) {
        // The counter runs before Unity is told, so an interstitial may start as the scene loads.
        interstitialWithCount(activity);
        // Sends LoadScene with the scene name to the Unity GameObject named "ADpps".
        UnityPlayer.UnitySendMessage("ADpps", "LoadScene", sceneName);
    }

    /**
     * Does nothing when there is no banner; nulling the field makes a second call a no-op.
     */
    public static void destroy(Activity activity) {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
