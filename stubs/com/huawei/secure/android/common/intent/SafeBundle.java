/*
 * Stand-in for the security library's SafeBundle (com.huawei.secure.android.common.intent):
 * reads a Bundle's values and gives the default instead of throwing on a missing bundle or on
 * extras that cannot be read (a bad parcel, a value of another type).
 */
package com.huawei.secure.android.common.intent;

import android.os.Bundle;

public class SafeBundle {
    private final Bundle bundle;

    public SafeBundle(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean getBoolean(String key) {
        try {
            return bundle.getBoolean(key);
        } catch (RuntimeException e) {
            return false;
        }
    }

    public double getDouble(String key) {
        try {
            return bundle.getDouble(key);
        } catch (RuntimeException e) {
            return 0d;
        }
    }
}
