/*
 * Groups one data-access object per table over a shared database handle; both are built, compiling
 * their statements, when the session is made.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.dao;

import android.database.sqlite.SQLiteDatabase;

public class DaoSession {

    public final LicenseDao licenseDao;
    public final KeyDao keyTabletDao;

    public DaoSession(SQLiteDatabase db) {
        licenseDao = new LicenseDao(db);
        keyTabletDao = new KeyDao(db);
    }

    public KeyDao getKeyTabletDao() {
        return keyTabletDao;
    }

    public LicenseDao getLicenseDao() {
        return licenseDao;
    }
}
