/*
 * Hosts a UnityPlayer view as the activity's whole content and forwards lifecycle callbacks,
 * configuration and focus changes, memory pressure and input events to it. Most callbacks
 * dereference mUnityPlayer, so onCreate must have run before they are called, and onDestroy
 * releases the player before the activity's own teardown.
 */
package com.huawei.unity.hereto;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
  public UnityPlayer mUnityPlayer;

  @Override
  public boolean dispatchKeyEvent(KeyEvent keyEvent) {
    // Only ACTION_MULTIPLE key events are injected here; other actions take normal dispatch, which
    // can reach onKeyDown and onKeyUp below.
    if (keyEvent.getAction() == KeyEvent.ACTION_MULTIPLE) {
      return mUnityPlayer.injectEvent(keyEvent);
    }

    return super.dispatchKeyEvent(keyEvent);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    mUnityPlayer.configurationChanged(newConfig);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Window features have to be requested before any content is set, so this runs ahead of
    // setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    super.onCreate(savedInstanceState);

    mUnityPlayer = new UnityPlayer(this);
    setContentView(mUnityPlayer);
    // Focus lets the player view receive key events.
    mUnityPlayer.requestFocus();
  }

  @Override
  public void onDestroy() {
    mUnityPlayer.destroy();
    super.onDestroy();
  }

  @Override
  public boolean onGenericMotionEvent(MotionEvent motionEvent) {
    return mUnityPlayer.injectEvent(motionEvent);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    return mUnityPlayer.injectEvent(keyEvent);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
    return mUnityPlayer.injectEvent(keyEvent);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mUnityPlayer.lowMemory();
  }

  @Override
  public void onNewIntent(Intent intent) {
    // Stores the intent so later getIntent calls return it; the player itself is not told.
    setIntent(intent);
  }

  @Override
  public void onPause() {
    super.onPause();
    mUnityPlayer.pause();
  }

  @Override
  public void onResume() {
    super.onResume();
    mUnityPlayer.resume();
  }

  @Override
  public void onStart() {
    super.onStart();
    mUnityPlayer.start();
  }

  @Override
  public void onStop() {
    super.onStop();
    mUnityPlayer.stop();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return mUnityPlayer.injectEvent(event);
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    // Only the critical running trim level counts as low memory; other levels go to the superclass
    // alone.
    if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
      mUnityPlayer.lowMemory();
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    mUnityPlayer.windowFocusChanged(hasFocus);
  }
}
