/*
 * Stand-in for the 3D engine's player view (com.unity3d.player.UnityPlayer), which is not rebuilt.
 * It is a plain FrameLayout: a solid placeholder where the camera scene would be (lighter while the
 * player runs, darker while it does not), the lifecycle state the activities drive, and the members
 * the app calls. The engine's calls into Java are played by an example class in src/test.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    /** Lifecycle states of the player. */
    public enum State { CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

    private static final int COLOR_RUNNING = 0xFF455A64;
    private static final int COLOR_IDLE = 0xFF263238;

    /** The activity that hosts the player; the engine calls the app through it. */
    public static Activity currentActivity;

    private State state = State.CREATED;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        setFocusable(true);
        setBackgroundColor(COLOR_IDLE);
    }

    /** Read by tests and by the engine example in src/test. */
    public State getState() {
        return state;
    }

    public void start() {
        moveTo(State.STARTED);
    }

    public void resume() {
        moveTo(State.RESUMED);
    }

    public void pause() {
        moveTo(State.PAUSED);
    }

    public void stop() {
        moveTo(State.STOPPED);
    }

    public void destroy() {
        moveTo(State.DESTROYED);
        if (currentActivity == getContext()) {
            currentActivity = null;
        }
    }

    /** No scene resources are held, so there is nothing to free. */
    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
        requestLayout();
    }

    /** Focus only matters to a running scene's input; the placeholder has none. */
    public void windowFocusChanged(boolean hasFocus) {
    }

    /** Without a scene no input is consumed: the host handles every event itself. */
    public boolean injectEvent(InputEvent event) {
        return false;
    }

    private void moveTo(State next) {
        if (state == State.DESTROYED) {
            return;
        }
        state = next;
        setBackgroundColor(state == State.RESUMED ? COLOR_RUNNING : COLOR_IDLE);
    }
}
