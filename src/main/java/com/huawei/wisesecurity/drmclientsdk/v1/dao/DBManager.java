/*
 * Keeps one process-wide database session: the first getInstance call opens or creates drm.db in
 * device-protected storage through DaoMaster and stores the resulting DaoSession in a static
 * field, which the table getters then read.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;
import com.huawei.wisesecurity.drmclientsdk.v1.service.DrmClientContext;

public class DBManager {
    public static final String TAG = "DBManager";
    public static DBManager instance = new DBManager();
    public static DaoSession daoSession;

    public static final String DB_NAME = "drm.db";

    /**
     * Get the singleton, initializing the database on first use
     *
     * @return DBManager
     */
    public static synchronized DBManager getInstance() {
        // The method is synchronized, so concurrent first calls open the database only once.
        if (daoSession == null) {
            // Requires DrmClientContext to already hold an application context.
            initGreenDao(DrmClientContext.getInstance().getAppContext().createDeviceProtectedStorageContext());
        }
        return instance;
    }

    /**
     * Database Initialization
     */
    public static void initGreenDao(Context context) {
        // On first use getWritableDatabase creates the tables through DevOpenHelper.onCreate.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);

        daoSession = daoMaster.newSession();
        LogDrm.i(TAG, "database init OK");
    }

    /**
     * Obtain the key database object
     *
     * @return KeyDao
     */
    public KeyDao getKeyTabletDao() {
        // Reads the static session without a check, so getInstance must have run first.
        return daoSession.getKeyTabletDao();
    }

    /**
     * Obtain the license database object
     *
     * @return LicenseDao
     */
    public LicenseDao getLicenseDao() {
        return daoSession.getLicenseDao();
    }
}
