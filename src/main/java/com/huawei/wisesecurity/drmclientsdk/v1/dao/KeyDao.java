package com.huawei.wisesecurity.drmclientsdk.v1.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import common.util.text.builder.LogBuilder;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;

public class KeyDao {

    public static final String TAG = KeyDao.class.getSimpleName();

    public static final String TABLE_NAME = "KEY_TABLET";

    public static final String SQL_SELECT_BY_KEY_NAME =
            "SELECT KEY_VALUE FROM " + TABLE_NAME + " WHERE KEY_NAME = ?";

    /**
     * Values are positional in the table's column order: KEY_NAME first, then KEY_VALUE. There is
     * no OR REPLACE, so a repeated KEY_NAME hits the primary key and never overwrites the stored
     * value.
     */
    public static final String SQL_INSERT = "INSERT INTO " + TABLE_NAME + " VALUES(?, ?)";

    public final SQLiteDatabase db;
    /**
     * Compiled once in the constructor and reused for every insert.
     */
    public final SQLiteStatement insertStatement;

    public static final String SQL_CREATE_TABLET = " CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + "  KEY_NAME  TEXT PRIMARY KEY NOT NULL,"
            + "  KEY_VALUE TEXT"
            + " );";

    public static final String SQL_DROP_TABLET = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public KeyDao(SQLiteDatabase db) {
        this.db = db;
        insertStatement = db.compileStatement(SQL_INSERT);
    }

    public static void createTable(SQLiteDatabase db) {
        LogDrm.d(TAG, " create key tablet");
        db.execSQL(SQL_CREATE_TABLET);
    }

    public static void dropTable(SQLiteDatabase db) {
        LogDrm.d(TAG, " Drop key tablet");
        db.execSQL(SQL_DROP_TABLET);
    }

    /**
     * Obtain the corresponding root key from the database based on keyName
     *
     * @param keyName keyName
     * @return Returns the value on which the root key to be encrypted is calculated
     */
    public String getKey(String keyName) {
        Cursor cursor = db.rawQueryWithFactory(null, SQL_SELECT_BY_KEY_NAME,
                new String[] { keyName }, null, null);
        // An empty string means there is no row for keyName.
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return "";
        }
        // KEY_NAME is the primary key, so there is at most one row.
        cursor.moveToFirst();
        String keyValue = cursor.getString(cursor.getColumnIndex("KEY_VALUE"));
        cursor.close();
        return keyValue;
    }

    /**
     * Inserts the corresponding root key into the database based on keyName
     *
     * @param keyName  keyName
     * @param keyValue The value after root key encryption
     * @throws HwDrmException exception
     */
    public void insertKey(String keyName, String keyValue) throws HwDrmException {
        // Clearing drops the values left over from the previous insert.
        insertStatement.clearBindings();
        DBUtil.bindString(insertStatement, 1, keyName);
        DBUtil.bindString(insertStatement, 2, keyValue);
        long id = insertStatement.executeInsert();
        // -1 is executeInsert's failure result. It is turned into HwDrmException 100001.
        if (id == -1) {
            throw LogBuilder.build(TAG, "insert key failed", 100001, "executeInsert() failed");
        }
    }
}
