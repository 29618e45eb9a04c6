/*
 * Creates and drops the license and key tables together and wraps an open database into sessions.
 * SQLiteOpenHelper calls onCreate when the database file is first made and onUpgrade when the
 * stored version is below SCHEMA_VERSION.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;

public class DaoMaster {
    /**
     * Raising this makes every existing database run onUpgrade, which for DevOpenHelper deletes
     * all stored keys and licenses.
     */
    public static final int SCHEMA_VERSION = 1;
    public final SQLiteDatabase db;

    public static void createAllTables(SQLiteDatabase db) {
        LicenseDao.createTable(db);
        KeyDao.createTable(db);
    }

    public static void dropAllTables(SQLiteDatabase db) {
        LicenseDao.dropTable(db);
        KeyDao.dropTable(db);
    }

    public abstract static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name) {
            // A null cursor factory means default cursors; SQLiteOpenHelper compares this version
            // with the one stored in the file.
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            LogDrm.d("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db);
        }
    }

    /**
     * Drops all tables on upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            super.onCreate(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogDrm.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping first makes the CREATE TABLE IF NOT EXISTS statements build the new layout
            // instead of keeping the old tables.
            dropAllTables(db);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this.db = db;
    }

    public DaoSession newSession() {
        return new DaoSession(db);
    }
}
