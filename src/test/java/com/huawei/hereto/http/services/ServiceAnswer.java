package com.huawei.hereto.http.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.huawei.hereto.http.HttpRequestCallback;

import java.net.BindException;
import java.util.concurrent.Callable;

import localserver.BackendServer;

import org.junit.rules.ExternalResource;

/** What the service hands a callback, on the main thread as the app gets it. */
public final class ServiceAnswer<T> extends HttpRequestCallback<T> {
    T data;
    Throwable error;
    private boolean done;

    @Override
    public void onSuccess(T data) {
        this.data = data;
        done = true;
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        done = true;
    }

    ServiceAnswer<T> await() throws Exception {
        idleUntil(() -> done);
        return this;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !condition.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", condition.call());
    }

    /**
     * The backend stand-in on the port the settings name, for one test class; while another run on
     * this machine holds that port, tried again for up to a minute.
     */
    public static final class Backend extends ExternalResource {
        BackendServer server;

        @Override
        protected void before() throws Throwable {
            for (long end = System.currentTimeMillis() + 60000; server == null; Thread.sleep(200)) {
                try {
                    server = BackendServer.start();
                } catch (BindException e) {
                    if (System.currentTimeMillis() > end) {
                        throw e;
                    }
                }
            }
        }

        @Override
        protected void after() {
            stop();
        }

        /** Takes the server down, as when it can't be reached. */
        public void stop() {
            if (server != null) {
                server.stop();
                server = null;
            }
        }

        /** Brings a stopped server back on the same port. */
        public void restart() throws Throwable {
            before();
        }
    }

    /** A fix as HmsLocationManager hands it to the view models. */
    static Location at(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
