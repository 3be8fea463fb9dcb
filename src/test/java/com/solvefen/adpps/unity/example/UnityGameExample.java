/*
 * Runs the whole flow under Robolectric as a game would drive it. It publishes an ad list, starts
 * UnityManager and registers a listener, then builds to place a banner and start the interstitial
 * activity. It waits for that activity to finish, goes back to a scene and confirms exit. It
 * prints what happens instead of asserting.
 */
package com.solvefen.adpps.unity.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;

import com.solvefen.adpps.unity.R;
import com.solvefen.adpps.unity.service.task.BaseTask;
import com.solvefen.adpps.unity.util.UnityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The start: the game's part, with the calls that its C# scripts make (see README). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGame.class)
public class UnityGameExample {
    private static void idle() {
        // Runs the tasks posted to the main looper; each step posts work, so this follows each
        // one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void run() throws Exception {
        // Lowest priority is tried first: the tappx item has an empty id and fails, then the admob
        // item loads.
        ExampleGame.publishAdList("{'status':{'enabled':true},'items':[{'network':'admob','id':'example-interstitial','priority':2},"
                + "{'network':'tappx','id':'','priority':1}]}");
        UnityManager game = Robolectric.buildActivity(UnityManager.class).setup().get();
        game.setInterstitialListener(new ExampleGame.GameListener());

        game.build(false, true, true);
        idle();
        System.out.println("banner: " + ((LinearLayout) game.findViewById(R.id.hueco_banner)).getChildAt(0).getClass().getName());
        // Builds BaseTask from the intent UnityManager actually started, as the system would.
        BaseTask task = Robolectric.buildActivity(BaseTask.class, shadowOf(game).getNextStartedActivity()).setup().get();
        task.onWindowFocusChanged(true);
        // Polls at most 100 times, 100 ms apart (about 10 s). The io scheduler is not replaced
        // here, so the request finishes on another thread and its results are posted to the
        // looper.
        for (int i = 0; i < 100 && !task.isFinishing(); i++) {
            Thread.sleep(100);
            idle();
        }
        System.out.println("BaseTask finished: " + task.isFinishing());

        game.back("Menu");
        idle();
        // UnitySendMessage calls show up in the log under the tag "Unity".
        ShadowLog.getLogsForTag("Unity").forEach(log -> System.out.println("to Unity: " + log.msg));

        game.exit();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button click is posted, so the looper must run before the activity reports
        // finishing.
        idle();
        System.out.println("UnityManager finished: " + game.isFinishing());
    }
}
