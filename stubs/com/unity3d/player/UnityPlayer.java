// Stand-in for the Unity engine's player, which is not served here: a plain view with the members
// that UnityManager calls. It renders nothing; UnitySendMessage only logs the message.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private final Bundle settings = new Bundle();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }

    public Bundle getSettings() {
        return settings;
    }

    public void init(int glesMode, boolean trueColor8888) { }

    public View getView() {
        return this;
    }

    public void quit() { }

    public void pause() { }

    public void resume() { }

    public void configurationChanged(Configuration newConfig) { }

    public void windowFocusChanged(boolean hasFocus) { }

    /**
     * Every event is reported unhandled here; the real player passes it to the engine.
     */
    public boolean injectEvent(InputEvent event) {
        return false;
    }
}
