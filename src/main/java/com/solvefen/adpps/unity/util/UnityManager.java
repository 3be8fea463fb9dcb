/*
 * Hosts a UnityPlayer view inside a layout that has a banner slot, and forwards lifecycle, focus,
 * configuration, key and touch events to the player. The public methods store their arguments on
 * the instance and post prebuilt Runnables to the UI thread; there, static helpers call ADpps
 * through the static `unityManager` reference. The activity also registers itself with ADpps as
 * the interstitial listener and relays each ad event to an optional listener. The public methods
 * do nothing until onCreate has set `unityManager`.
 */
package com.solvefen.adpps.unity.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.orhanobut.logger.Logger;
import com.solvefen.adpps.unity.ADpps;
import com.solvefen.adpps.unity.Identity.InterstitialListener;
import com.solvefen.adpps.unity.R;
import com.unity3d.player.UnityPlayer;

public class UnityManager extends Activity implements InterstitialListener {

	/**
	 * Set at the end of onCreate. The static helpers and the public methods work through this
	 * reference.
	 */
	@Nullable public static UnityManager unityManager;
	private UnityPlayer mUnityPlayer;
	private InterstitialListener mInterstitialListener;
	@Nullable private String sceneName;
	/**
	 * These three flags are written by build and then read by applyBuild on the UI thread.
	 */
	private boolean mMain;
	private boolean mForcePub;
	private boolean mShowBanner;

	/**
	 * Each Runnable is created once per instance and reused every time it is posted.
	 */
	private Runnable conf = () -> applyBuild(this);
	private Runnable exitRun = () -> exitGame();
	private Runnable backRun = () -> goBack(this);
	private Runnable forcePubRun = () -> forceInterstitial();
	private Runnable hideBannerRun = () -> removeBanner();
	private Runnable showBannerRun = () -> addBanner();

	/**
	 * When the scene is not the main one, shows an interstitial: counted by default, or
	 * immediately when forced. The main scene clears the counter instead. Then the banner slot is
	 * either filled or emptied.
	 */
	private static void applyBuild (UnityManager self) {
		try {
			if (unityManager != null) {
				ADpps.sInterstitialListener = self;

				if (!self.mMain) {
					if (!self.mForcePub) {
						Logger.e("No fuerza pub");
						ADpps.interstitialWithCount(unityManager);
					} else {
						Logger.e("Fuerza pub");
						ADpps.interstitial(unityManager);
					}
				}
				else ADpps.cleanCounter(unityManager);

				LinearLayout linearLayout = unityManager.findViewById(R.id.hueco_banner);
				if (self.mShowBanner) ADpps.banner(unityManager, linearLayout);
				else if (linearLayout.getChildCount() > 0) linearLayout.removeAllViews();
			}
		} catch (Exception e) {
			if (LogUtils.getInstance().getListener() != null) LogUtils.getInstance().getListener().onLog(e);
		}
	}

	private static void exitGame () {
		try {
			if (unityManager != null) ADpps.exitApp(unityManager);
		}
		catch (Exception e) {
			if (LogUtils.getInstance().getListener() != null) LogUtils.getInstance().getListener().onLog(e);
		}
	}

	private static void goBack (UnityManager self) {
		try {
			// Without a scene name, nothing happens.
			if (unityManager != null)
				if (self.sceneName != null)
					ADpps.onBackActivity(unityManager, self.sceneName);
		} catch (Exception e) {
			if (LogUtils.getInstance().getListener() != null) LogUtils.getInstance().getListener().onLog(e);
		}
	}

	/**
	 * These three helpers have no try/catch, unlike applyBuild.
	 */
	private static void forceInterstitial () {
		ADpps.interstitial(unityManager);
	}

	private static void removeBanner () {
		LinearLayout linearLayout = unityManager.findViewById(R.id.hueco_banner);
		if (linearLayout.getChildCount() > 0) linearLayout.removeAllViews();
	}

	private static void addBanner () {
		LinearLayout linearLayout = unityManager.findViewById(R.id.hueco_banner);
		ADpps.banner(unityManager, linearLayout);
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		//Themes
		setTheme(R.style.AppTheme);

		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// ADpps is preloaded before the Unity player is created.
		ADpps.preLoad(this);

		// Passing null keeps the window surface under normal view drawing; RGBX_8888 selects an
		// opaque 32-bit pixel format.
		getWindow().takeSurface(null);
		getWindow().setFormat(PixelFormat.RGBX_8888);

		mUnityPlayer = new UnityPlayer(this);
		// When the "hide_status_bar" setting is missing it defaults to true, so the window goes
		// fullscreen.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN
			);

		// When the "gles_mode" setting is missing it defaults to 1; it is passed straight to init.
		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);

		boolean trueColor8888 = false;
		mUnityPlayer.init(glesMode, trueColor8888);

		View playerView = mUnityPlayer.getView();

		setContentView(R.layout.edited_activity);
		FrameLayout frame = findViewById(R.id.frameUnity);
		// Adding the view at index 0 puts the player behind any other children the layout gives
		// this frame.
		frame.addView(playerView, 0, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		));

		playerView.requestFocus();

		// Published last, so posted helpers only ever see a fully set up activity.
		unityManager = this;
	}

	/**
	 * For example, build(false, true, true) shows an interstitial at once and adds the banner;
	 * build(true, false, false) clears the counter and empties the banner slot.
	 */
	public void build (boolean main, boolean force, boolean banner) {
		try {
			if (unityManager != null) {
				mMain = main;
				mForcePub = force;
				mShowBanner = banner;
				unityManager.runOnUiThread(conf);
			}
		} catch (Exception e) {
			if (LogUtils.getInstance().getListener() != null) LogUtils.getInstance().getListener().onLog(e);
		}
	}

	public void exit () {
		try {
			if (unityManager != null) unityManager.runOnUiThread(exitRun);
		} catch (Exception e) {
			if (LogUtils.getInstance().getListener() != null) LogUtils.getInstance().getListener().onLog(e);
		}
	}

	public void back (String name) {
		try {
			if (unityManager != null) {
				// The scene name is stored before posting, so goBack reads it on the UI thread.
				unityManager.sceneName = name;
				unityManager.runOnUiThread(backRun);
			}
		} catch (Exception e) {
			if (LogUtils.getInstance().getListener() != null) LogUtils.getInstance().getListener().onLog(e);
		}
	}

	public void forcePub () {
		if (unityManager != null)
			unityManager.runOnUiThread(forcePubRun);
	}

	public void hideBanner () {
		if (unityManager != null)
			unityManager.runOnUiThread(hideBannerRun);
	}

	public void showBanner () {
		if (unityManager != null)
			unityManager.runOnUiThread(showBannerRun);
	}

	@Override protected void onDestroy ()
	{
		// The Unity player is stopped before ADpps releases its resources.
		mUnityPlayer.quit();


		ADpps.destroy(this);
        super.onDestroy();
	}

	// Pause Unity
     @Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
	}

	 // Resume Unity
	 @Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
	}

	 @Override
	 public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	 }

	 @Override public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	 }

	 @Override public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE is handed straight to the player. Other key events go through
		// normal dispatch, which reaches onKeyDown and onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
		return super.dispatchKeyEvent(event);
	 }

	 /**
	  * Key and motion events are injected into Unity, and its result is returned as the handled
	  * flag.
	  */
	 @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	 @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	 @Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	 @Override public boolean onGenericMotionEvent(MotionEvent event) {  return mUnityPlayer.injectEvent(event); }

	/**
	 * Each ad callback is relayed only when a listener has been set.
	 */
	@Override public void onAdLoaded(String id) {
		if (mInterstitialListener != null) mInterstitialListener.onAdLoaded(id);
	}
	@Override public void onAdShow(String id) {
		if (mInterstitialListener != null) mInterstitialListener.onAdShow(id);
	}
	@Override public void onAdClose(String id) {
		if (mInterstitialListener != null) mInterstitialListener.onAdClose(id);
	}
	@Override public void onAdError(String id, Exception e) {
		if (mInterstitialListener != null) mInterstitialListener.onAdError(id, e);
	}

	/**
	 * Setting null stops the relaying, since each callback checks for null.
	 */
	public void setInterstitialListener(InterstitialListener interstitialListener) {
		mInterstitialListener = interstitialListener;
	}
}
