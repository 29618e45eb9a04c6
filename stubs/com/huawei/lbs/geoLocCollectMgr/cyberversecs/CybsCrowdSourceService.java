/*
 * Stand-in for the device's crowd-source collection service (com.huawei.lbs,
 * com.huawei.lbs.geoLocCollectMgr.cyberversecs.CybsCrowdSourceService), reached by bindService and
 * a Messenger: apps send it fixes (message what=1, the Location in obj, its extras telling the
 * source, floor and indoor/outdoor state). It answers nothing; it keeps each fix it receives, in
 * order.
 */
package com.huawei.lbs.geoLocCollectMgr.cyberversecs;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CybsCrowdSourceService extends Service {
    public static final int MSG_CROWD_SOURCE = 1;

    private final List<Location> received = new CopyOnWriteArrayList<>();

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CROWD_SOURCE && msg.obj instanceof Location) {
                received.add((Location) msg.obj);
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /** The fixes received so far, oldest first. */
    public List<Location> getReceived() {
        return received;
    }
}
