/*
 * Binds string arguments to compiled SQLite statements, checking the statement first.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.dao;

import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import common.util.text.builder.LogBuilder;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;

public class DBUtil {

    public static final String TAG = "DBUtil";

    public static void bindString(SQLiteStatement statement, int index, String value) throws HwDrmException {
        if (statement == null) {
            throw LogBuilder.build(TAG, "statement is null", 100002, "statement is null");
        }
        // Null and empty values are both stored as '', never as SQL NULL.
        statement.bindString(index, TextUtils.isEmpty(value) ? "" : value);
    }

}
