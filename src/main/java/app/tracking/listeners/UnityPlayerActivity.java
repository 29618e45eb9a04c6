/*
 * Hosts a Unity player view inside an AppCompat activity and forwards lifecycle, configuration,
 * memory and input events to it. The first created instance claims a static owner slot. Every
 * callback checks that slot, so any later instance acts as a plain activity. No lifecycle callback
 * here resumes the player; loadUnityScene resumes it, and onPause and onStop pause it, with
 * isUnityResumed keeping the two paired. init3DUI attaches the player view to a layout the caller
 * supplies. Destroying the owner kills the whole process.
 */
package app.tracking.listeners;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import common.util.text.builder.LogBuilder;

import com.huawei.hereto.common.AccountManager;
import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.common.DrmManager;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.ui.main.unity.AndroidUnityBridge;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;
import com.huawei.hereto.ui.main.views.OverlayUnityPlayer;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

public class UnityPlayerActivity extends AppCompatActivity {

	public static final String TAG = "o";

	// the first created instance owns the Unity player; later instances skip all Unity work
	public static final Object lockUnityPlayerActivity = new Object();
	public static volatile UnityPlayerActivity singletonUnityPlayerActivity = null;

	public OverlayUnityPlayer mUnityPlayer;
	public boolean isUnityResumed = false;	// true while the Unity player is resumed

	@Override
	public void onCreate ( Bundle savedInstanceState )
	{
		// A window feature must be requested before any content is added, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate ( savedInstanceState );

		// disable all this code if another activity already registered
		if (singletonUnityPlayerActivity != null) {
			LogBuilder.concat("onCreate SKIPPED + ", this);
			return;
		}

		// The view is built here but attached only when init3DUI is called.
		mUnityPlayer = new OverlayUnityPlayer ( this );
		mUnityPlayer.setLayoutParams (
				new FrameLayout.LayoutParams (
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );

		// attach listener to hide the system bars again
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener (
				visibility -> {
					View decorView = getWindow().getDecorView();
					// re-hide the bars once the status bar has become visible
					if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
					{
						decorView.setSystemUiVisibility(
								View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
								| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_FULLSCREEN);
					}
				});

		// From here on this instance is the owner that every other callback compares itself
		// against.
		singletonUnityPlayerActivity = this;
		LogBuilder.concat("onCreate - ", this);
	}

	@Override
	public void onStop () {
		Log.d(TAG, "onStop + " + this );
		// Non-owner instances pass straight to the superclass without touching the player.
		if (this != singletonUnityPlayerActivity) {
			Log.d(TAG, "onStop SKIPPED - " + this );
			super.onStop();
			return;
		}

		if (isUnityResumed) {   // protection against duplicate calls
			mUnityPlayer.pause();
			isUnityResumed = false;
		}
		// The player is stopped on every stop, after pausing it if it was running.
		mUnityPlayer.stop();

		Log.d(TAG, "onStop - " + this );
		super.onStop ();
	}

	@Override public void onDestroy ()
	{
		LogBuilder.concat("onDestroy + ", this);
		if (this != singletonUnityPlayerActivity) {
			LogBuilder.concat("onDestroy - ", this);
			super.onDestroy();
			return;
		}

		// force-kill the process
		android.os.Process.killProcess(android.os.Process.myPid());

		mUnityPlayer.destroy();
		LogBuilder.concat("onDestroy - SHOULD NOT BE HERE ", this);
		super.onDestroy ();
	}

	@Override public void onConfigurationChanged ( Configuration newConfig )
	{
		LogBuilder.newBuilder("onConfigurationChanged +, newConfig.orientation: ").append(newConfig.orientation).toString();
		super.onConfigurationChanged(newConfig);
		if (this != singletonUnityPlayerActivity) {
			LogBuilder.newBuilder("onConfigurationChanged SKIPPED -, newConfig.orientation: ").append(newConfig.orientation).toString();
			return;
		}

		// Portrait shows the status bar and landscape hides it; any other orientation leaves the
		// window flags unchanged.
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				break;
		}

		// The player hears of the change only after the window flags have been set.
		mUnityPlayer.configurationChanged(newConfig);

		LogBuilder.newBuilder("onConfigurationChanged -, newConfig.orientation: ").append(newConfig.orientation).toString();
	}

	@Override public void onPause ()
	{
		LogBuilder.concat("onPause + ", this);
		if (this != singletonUnityPlayerActivity) {
			LogBuilder.concat("onPause SKIPPED - ", this);
			super.onPause();
			return;
		}

		if (isUnityResumed) {   // protection against duplicate calls
			mUnityPlayer.pause();
			isUnityResumed = false;
		}

		LogBuilder.concat("onPause - ", this);
		super.onPause ();
	}

	/**
	 * This is the only place the player is resumed; repeat calls do nothing until onPause or
	 * onStop clears the flag.
	 */
	public void loadUnityScene () {
		LogBuilder.concat("loadUnityScene + ", this);
		if (this != singletonUnityPlayerActivity) {
			LogBuilder.concat("loadUnityScene SKIPPED - ", this);
			return;
		}

		if (!isUnityResumed) {  // protection against duplicate calls
			// The surface is refreshed before the resume, and the player is told it has focus,
			// since focus changes are not forwarded to it elsewhere.
			mUnityPlayer.refreshUnityPlayerSurfaceView();
			mUnityPlayer.resume();
			mUnityPlayer.windowFocusChanged(true);
			isUnityResumed = true;
		}

		LogBuilder.concat("loadUnityScene - ", this);
	}

	/**
	 * Paired with the stop in onStop; for the owner, the player starts only after the superclass
	 * start.
	 */
	@Override public void onStart () {
		LogBuilder.concat("onStart + ", this);
		super.onStart();
		if (this != singletonUnityPlayerActivity) {
			LogBuilder.concat("onStart SKIPPED - ", this);
			return;
		}

		mUnityPlayer.start();
		LogBuilder.concat("onStart - ", this);
	}

	@Override public void onLowMemory() {
		super.onLowMemory();

		// Low-memory signals reach the player only through the owner.
		if (this != singletonUnityPlayerActivity) return;

		mUnityPlayer.lowMemory();
	}

	@Override public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE key events go straight to the player; the rest take normal dispatch
		// and reach onKeyDown or onKeyUp.
		if (this == singletonUnityPlayerActivity && event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (this != singletonUnityPlayerActivity) return super.onKeyDown(keyCode, event);
		// The back key is never injected, so the activity's own back handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		// If the player does not consume the event, the superclass handles it.
		return mUnityPlayer.injectEvent(event) || super.onKeyDown(keyCode, event);
	}
	@Override public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (this != singletonUnityPlayerActivity) return super.onKeyUp(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyUp(keyCode, event);
		return mUnityPlayer.injectEvent(event) || super.onKeyUp(keyCode, event);
	}
	@Override public boolean onTouchEvent(MotionEvent event) {
		if (this != singletonUnityPlayerActivity) return super.onTouchEvent(event);
		// Touch and generic motion events follow the same rule: the player first, then the
		// superclass if it did not consume them.
		return mUnityPlayer.injectEvent(event) || super.onTouchEvent(event);
	}
	@Override public boolean onGenericMotionEvent(MotionEvent event) {
		if (this != singletonUnityPlayerActivity) return super.onGenericMotionEvent(event);
		return mUnityPlayer.injectEvent(event) || super.onGenericMotionEvent(event);
	}

	public UnityMessageHub getMsgHub() {
		return UnityMessageHub.getInstance();
	}

	/** Unity 3D - UI. The 3D UI will be added to this mainLayout. */
	public void init3DUI(FrameLayout mainLayout) {
		if (this != singletonUnityPlayerActivity) return;
		// A view that already has a parent cannot be added again, so a second call, or a call
		// after the player is placed elsewhere, is ignored.
		if (mUnityPlayer.getParent() != null) {
			return;
		}
		LogBuilder.concat("init3DUI + ", this);
		mainLayout.addView(mUnityPlayer);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus) {
		// The superclass is called for focus changes, but they are not passed to the player.
		super.onWindowFocusChanged(hasFocus);
	}

	@Override public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		if (this != singletonUnityPlayerActivity) return;

		// Only a level of exactly 15 is passed on; all other levels are ignored here.
		if (level == 15) {
			mUnityPlayer.lowMemory();
		}
	}

	/**
	 * Each getter returns a process-wide shared instance; getDrmManager passes the application
	 * context rather than this activity.
	 */
	public HiAnalyticToolsManager getHiAnalyticToolsManager() {
		return HiAnalyticToolsManager.manager;
	}

	public AppEnvironment getAppEnvironment() {
		return AppEnvironment.instance;
	}

	public SharedDataManager getSharedDataManager() {
		return SharedDataManager.instance;
	}

	public DrmManager getDrmManager() {
		return DrmManager.getInstance(getApplicationContext());
	}

	public AppConfig getAppConfig() {
		return AppConfig.APP_CONFIG;
	}

	public AccountManager getAccountManager() {
		return AccountManager.ACCOUNT_MANAGER;
	}

	public AndroidUnityBridge getBridge() {
		return AndroidUnityBridge.getInstance();
	}
}
