/*
 * Hosts a Unity player directly inside the unity frame of the activity_main layout. It forwards
 * lifecycle, input, memory and focus events to that player. startMineActivity sends fixed sample
 * values to Unity through AndroidUnityBridge.
 */
package com.huawei.hereto.ui.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.unity.AndroidUnityBridge;
import com.huawei.hereto.ui.main.views.OverlayUnityPlayer;
import com.unity3d.player.UnityPlayer;

public class TestActivity extends AppCompatActivity {

    public UnityPlayer mUnityPlayer;
    public FrameLayout unity;

    /**
     * Its View parameter lets a layout onClick attribute call it. The values passed are fixed in
     * code, not taken from location.
     */
    public void startMineActivity(View view) {
        double longitude = 3.5;
        float latitude = 4.6f;
        float bearing = 7.8f;
        String name = "msg_from_android";
        AndroidUnityBridge.getInstance().startNavigation(longitude, latitude,bearing, name);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE key events go straight to the player. Other keys take normal dispatch
        // and reach the player through onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The window feature is requested before super.onCreate and setContentView, because
        // features cannot be requested after content is added.
        this.requestWindowFeature(1);
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_main);
        //After the setContentView method OK, initialize UnityPlayer
        initUnity3D();
    }

    @Override
    public void onDestroy() {
        // The player is destroyed before super.onDestroy, while the activity and its views still
        // exist.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replace the current intent with the newly delivered one.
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
        // Only the critical running level is passed on as low memory. The same signal onLowMemory
        // sends.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }


    /**
     * Initializing unity
     */
    private void initUnity3D() {

        unity = findViewById(R.id.unity);
        mUnityPlayer = new OverlayUnityPlayer(this);
        unity.addView(mUnityPlayer);

        unity.requestFocus();
        mUnityPlayer.requestFocus();


    }
}
