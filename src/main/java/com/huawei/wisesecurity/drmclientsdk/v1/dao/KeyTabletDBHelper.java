package com.huawei.wisesecurity.drmclientsdk.v1.dao;

import android.text.TextUtils;

import common.util.text.builder.LogBuilder;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;

public class KeyTabletDBHelper {

    public static final String TAG = "KeyTabletDBHelper";
    /**
     * Initialized when this class loads, which opens the database through DBManager.
     */
    public static final KeyDao DAO = DBManager.getInstance().getKeyTabletDao();

    /**
     * Obtain keyValue based on keyName
     *
     * @param keyName keyName
     * @return keyValue
     * @throws HwDrmException exception
     */
    public static String getKey(String keyName) throws HwDrmException {
        String keyValue;
        if (TextUtils.isEmpty(keyName)) {
            throw LogBuilder.build(TAG, "keyName is null", 100002,
                    "keyName is null");
        }
        // Returns "" when no key is stored. insertKey refuses empty values, so through this helper
        // an empty result only means the key is absent.
        keyValue = DAO.getKey(keyName);
        return keyValue;
    }

    /**
     * Insert Key Value
     *
     * @param keyName  KeyName
     * @param keyValue Key value
     * @throws HwDrmException exception
     */
    public static void insertKey(String keyName, String keyValue) throws HwDrmException {
        // An empty key or value is rejected before any database access.
        if (TextUtils.isEmpty(keyName) || TextUtils.isEmpty(keyValue)) {
            throw LogBuilder.build(TAG, "keyName or keyValue is null", 100002,
                    "keyName or keyValue is null");
        }
        DAO.insertKey(keyName, keyValue);
    }

}
