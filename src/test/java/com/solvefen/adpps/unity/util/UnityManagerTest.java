/*
 * Tests UnityManager, the activity that hosts the UnityPlayer. It covers what its build flags
 * start, the every-third counter, banner show and hide, going back to a scene, and both exit
 * buttons. It also checks that interstitial events are forwarded to the game's listener, the
 * splash dialog's settings, and that CleanTask finishes at once. setUp gives each test a fresh
 * activity and the hueco_banner slot.
 */
package com.solvefen.adpps.unity.util;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.solvefen.adpps.unity.ADpps;
import com.solvefen.adpps.unity.Identity.InterstitialListener;
import com.solvefen.adpps.unity.R;
import com.solvefen.adpps.unity.example.ExampleGame;
import com.solvefen.adpps.unity.example.ExampleGame.GameListener;
import com.solvefen.adpps.unity.service.task.BaseTask;
import com.solvefen.adpps.unity.service.task.CleanTask;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGame.class)
public class UnityManagerTest {
    private UnityManager manager;
    private LinearLayout slot;

    @Before public void setUp() {
        manager = Robolectric.buildActivity(UnityManager.class).setup().get();
        // The banner slot that ADpps.banner fills and clears.
        slot = manager.findViewById(R.id.hueco_banner);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean startedBaseTask() {
        // getNextStartedActivity removes the intent it returns, so each check sees only the next
        // started activity, or null if none started.
        Intent intent = shadowOf(manager).getNextStartedActivity();
        return intent != null && intent.getComponent().getClassName().equals(BaseTask.class.getName());
    }

    /** The game's calls run at once: the test runs on the UI thread. A dialog's click is posted. */
    private AlertDialog exitAlert() {
        manager.exit();
        // The dialog that exit just showed is the most recent one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test public void hostsUnityShowsAdsAndExits() {
        // The Unity player must be the first child of frameUnity right after setup.
        assertTrue(((FrameLayout) manager.findViewById(R.id.frameUnity)).getChildAt(0) instanceof UnityPlayer);
        manager.build(false, true, true);
        // Flags (false, true, true) are expected both to start the interstitial activity and to
        // place an AdView banner.
        assertTrue(startedBaseTask());
        assertTrue(slot.getChildAt(0) instanceof AdView);
        exitAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive click is posted; running the looper lets the activity finish.
        idle();
        assertTrue(manager.isFinishing());
    }

    @Test public void countedBuildsShowEveryThirdAndMainBuildResets() {
        manager.build(false, false, true);
        // After a build with the first flag true, the slot is expected to be empty.
        manager.build(true, false, false);
        assertEquals(0, slot.getChildCount());
        manager.build(false, false, false);
        manager.build(false, false, false);
        // Two plain builds after that must not start anything; the third (counter 1, 2, then 3)
        // must.
        assertFalse(startedBaseTask());
        manager.build(false, false, false);
        assertTrue(startedBaseTask());
    }

    @Test public void bannerShowsAndHides() {
        manager.showBanner();
        // showBanner places exactly one view in the slot; hideBanner empties it.
        assertEquals(1, slot.getChildCount());
        manager.hideBanner();
        assertEquals(0, slot.getChildCount());
    }

    @Test public void backLoadsTheSceneAndExitCanBeRefused() {
        manager.back("Menu");
        // Back must send LoadScene with "Menu" to the ADpps GameObject, as logged under the
        // "Unity" tag.
        assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(log -> log.msg.equals("ADpps.LoadScene(Menu)")));
        AlertDialog alert = exitAlert();
        // The negative button must close the dialog and leave the activity running.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(alert.isShowing());
        assertFalse(manager.isFinishing());
    }

    @Test public void forwardsInterstitialEventsToTheGame() {
        manager.build(true, false, false);
        // After build, the static listener is the manager's own forwarder.
        InterstitialListener host = ADpps.sInterstitialListener;
        // An event sent before any game listener is set must not fail; the game listener created
        // next starts with an empty list.
        host.onAdShow("unit-1");
        GameListener listener = new GameListener();
        manager.setInterstitialListener(listener);
        host.onAdLoaded("unit-1");
        host.onAdShow("unit-1");
        host.onAdClose("unit-1");
        host.onAdError("unit-1", new Exception());
        // All four events must reach the game listener in order, each with the same id.
        assertEquals(asList("loaded unit-1", "show unit-1", "close unit-1", "error unit-1"), listener.events);
    }

    @Test public void splashDialogWaitsAndCleanTaskFinishes() {
        // The splash type must build an indeterminate ProgressDialog that cannot be cancelled.
        ProgressDialog splash = (ProgressDialog) new DialogHelper(manager, DialogHelper.DialogType.SPLASH_LOADING).dialog;
        assertTrue(splash.isIndeterminate());
        assertFalse(shadowOf(splash).isCancelable());
        // CleanTask is expected to be finishing as soon as setup completes.
        assertTrue(Robolectric.buildActivity(CleanTask.class).setup().get().isFinishing());
    }
}
