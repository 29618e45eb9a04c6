/*
 * Stand-in for the security library's SafeBroadcastReceiver (com.huawei.secure.android.common.intent):
 * hands each broadcast on to onReceiveMsg with its intent wrapped in a SafeIntent.
 */
package com.huawei.secure.android.common.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SafeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        onReceiveMsg(context, new SafeIntent(intent));
    }

    public abstract void onReceiveMsg(Context context, Intent intent);
}
