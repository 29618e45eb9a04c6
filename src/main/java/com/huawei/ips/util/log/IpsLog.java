/*
 * Provides static logging helpers and a lazily created singleton that holds a debug switch and a
 * version string. The i, e and d helpers each forward to Log.d with the given tag, so all their
 * output appears at debug priority, whichever helper is called.
 */
package com.huawei.ips.util.log;

import android.util.Log;

import common.util.text.builder.LogBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The log module of the Indoor Positioning Service.
 *
 */
public class IpsLog {
    public static final String TAG = LogBuilder.create(IpsLog.BaseTag)
            .append(IpsLog.class.getSimpleName()).toString();

    public static final String BaseTag = "HwIps_";

    public static final String HW_IPS_CONFIG_FILE = "/sdcard/ips/hwIps.conf";

    public static volatile IpsLog sInstance = null;

    public boolean mDebugSwitchEnabled = false;

    public String mVersion = "xxx";

    public Properties mProperties;

    /**
     * Double-checked locking: the volatile field lets a thread that skips the lock still see a
     * fully built instance.
     */
    public static IpsLog getInstance() {
        if (null == sInstance) {
            synchronized (IpsLog.class) {
                if (null == sInstance) {
                    sInstance = new IpsLog();
                }
            }
        }
        return sInstance;
    }


    public IpsLog() {
        mDebugSwitchEnabled = false;
    }

    /**
     * Loads key-value pairs into the given Properties. It returns true after a successful load and
     * false after any IOException, including a missing file; the finally block closes the stream
     * if it was opened.
     */
    private boolean loadPropertiesFromFile(String fileName, Properties properties) {
        File targetFile = null;
        FileInputStream inputStream = null;
        try {
            targetFile = new File(fileName);
            inputStream = new FileInputStream(targetFile);
            properties.load(inputStream);
            inputStream.close();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Could not open huawei Ips configuration file file not found!");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }

    private void loadDebugSwitch() {
        mDebugSwitchEnabled = false;
    }

    public String getHwIpsVersion() {
        return mVersion;
    }

    public boolean getDebugSwitch() {
        return mDebugSwitchEnabled;
    }

    public static void i(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

}
