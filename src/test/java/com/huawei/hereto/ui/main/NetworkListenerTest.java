/*
 * Drives a NetworkListener through a hand-driven lifecycle and records each connected-or-not value
 * it reports. The test class is its own LifecycleOwner, so it can move the listener to started and
 * then stopped. networkBecomes swaps the active network in the shadow ConnectivityManager, sends
 * the connectivity broadcast and runs the main looper, so the listener has reacted before the next
 * step.
 */
package com.huawei.hereto.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A started screen hears each connectivity change as connected or not (PrivacyActivity's no-network view). */
@RunWith(RobolectricTestRunner.class)
public class NetworkListenerTest implements LifecycleOwner {
    /**
     * The registry starts at INITIALIZED, so the listener reports nothing until the test sends
     * ON_START.
     */
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * The active network is set before the broadcast so that a receiver querying
     * ConnectivityManager on receipt reads the new value; idling the main looper delivers the
     * broadcast before this method returns.
     */
    private void networkBecomes(NetworkInfo info) {
        shadowOf(connectivity).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NetworkInfo wifi(NetworkInfo.State state) {
        // The detailed state follows the coarse one: CONNECTED maps to CONNECTED and any other
        // state to DISCONNECTED; the network is Wi-Fi with subtype 0 and marked available.
        return ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, state);
    }

    @Test
    public void aStartedScreenHearsLossAndReturnOfTheNetworkUntilItStops() {
        List<Boolean> heard = new ArrayList<>();
        lifecycle.addObserver(new NetworkListener(app, heard::add));
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);

        // Having no active network at all is heard as not connected, the same as a Wi-Fi network
        // in the DISCONNECTED state.
        networkBecomes(null);
        networkBecomes(wifi(NetworkInfo.State.DISCONNECTED));
        networkBecomes(wifi(NetworkInfo.State.CONNECTED));
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        networkBecomes(null);

        // The three changes while started give false, false, true; the null sent after ON_STOP
        // adds no fourth entry.
        assertEquals(Arrays.asList(false, false, true), heard);
    }
}
