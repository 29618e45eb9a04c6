/*
 * Stores licenses in a six-column SQLite table keyed by license id and reads them back as
 * BaseLicense objects. Inserts and deletes reuse statements compiled once in the constructor;
 * reads go through buildBaseLicense, which checks each row's HMAC with LicenseService and deletes
 * rows that fail. Time filters compare START_TIME and END_TIME as text, so stored values and query
 * timestamps must share a format whose string order matches time order, and an empty or null bound
 * counts as open.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import common.util.text.builder.LogBuilder;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;
import com.huawei.wisesecurity.drmclientsdk.v1.entity.BaseLicense;
import com.huawei.wisesecurity.drmclientsdk.v1.service.LicenseService;

import java.util.ArrayList;
import java.util.List;

public class LicenseDao {
    public static final String TAG = LicenseDao.class.getSimpleName();

    public static final String TABLE_NAME = "LICENSES";
    /**
     * Appended after each ordinary column name in the CREATE statement; its trailing comma
     * separates columns, so the last column, HMAC, is written out without it.
     */
    public static final String TYPE = " TEXT,";

    /**
     * Returns every license of a key regardless of time; used when no timestamp is given.
     */
    public static final String SQL_SELECT_BY_KEY_ID = "SELECT * FROM " + TABLE_NAME + " WHERE " + Properties.KEY_ID
            + " = ?";

    /**
     * Keeps a row valid at the given time: both bounds missing, only an end bound not before the
     * time, only a start bound not after it, or both bounds around it, where missing means both
     * NULL or both ''. A row mixing NULL and '' matches no clause. With time 0500, start '' and
     * end 0600 matches; start 0100 and end 0300 does not.
     */
    public static final String SQL_SELECT_BY_TIME = "SELECT * FROM " + TABLE_NAME + " WHERE " + Properties.KEY_ID
            + " = ? AND ((" + Properties.START_TIME + " IS NULL AND " + Properties.END_TIME
            + " IS NULL) OR (" + Properties.START_TIME + " = '' AND " + Properties.END_TIME
            + " = '' ) OR (" + Properties.START_TIME + " = '' AND " + Properties.END_TIME + " >= ?) OR ("
            + Properties.START_TIME + " IS NULL AND " + Properties.END_TIME + " >= ?) OR (" + Properties.END_TIME
            + " = '' AND " + Properties.START_TIME + "<= ?) OR (" + Properties.END_TIME + " IS NULL AND "
            + Properties.START_TIME + "<= ?) OR (" + Properties.START_TIME + " <= ? AND " + Properties.END_TIME
            + " >= ?))";

    /**
     * The subquery picks the license ids of the given key, so every row of that key is deleted.
     */
    public static final String SQL_DELETE_BY_KEY_ID = "DELETE FROM " + TABLE_NAME + " WHERE " + Properties.LICENSE_ID
            + " IN (SELECT " + Properties.LICENSE_ID + " FROM " + TABLE_NAME + " WHERE " + Properties.KEY_ID + " = ?)";

    /**
     * Removes only licenses of the key whose END_TIME is set and not after the given time; with
     * time 0500, rows ending 0400 or 0500 go, rows ending 0600 or '' stay.
     */
    public static final String SQL_DELETE_BY_TIME = "DELETE FROM " + TABLE_NAME + " WHERE " + Properties.LICENSE_ID
            + " IN (SELECT " + Properties.LICENSE_ID + " FROM " + TABLE_NAME + " WHERE " + Properties.KEY_ID
            + " = ? " + " AND " + Properties.END_TIME + " <= ? AND " + Properties.END_TIME + " IS NOT NULL AND "
            + Properties.END_TIME + " != ''" + ")";

    /**
     * Values are positional, so insertLicense must bind in the CREATE column order: LICENSE_ID,
     * KEY_ID, START_TIME, END_TIME, LICENSE, HMAC.
     */
    public static final String SQL_INSERT = "INSERT INTO " + TABLE_NAME + " VALUES(?, ?, ?, ?, ?, ?)";

    public final SQLiteDatabase db;
    /**
     * Compiled once per DAO and reused; each call rebinds its arguments before executing.
     */
    public final SQLiteStatement insertStatement;
    public final SQLiteStatement deleteByKeyIdStatement;
    public final SQLiteStatement deleteByTimeStatement;

    public static class Properties {
        public static final String LICENSE_ID = "LICENSE_ID";
        public static final String LICENSE = "LICENSE";
        public static final String KEY_ID = "KEY_ID";
        public static final String START_TIME = "START_TIME";
        public static final String END_TIME = "END_TIME";
        public static final String HMAC = "HMAC";
    }

    /**
     * This column order is the positional order SQL_INSERT relies on.
     */
    private static final String SQL_CREATE_TABLET = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + Properties.LICENSE_ID + " TEXT PRIMARY KEY NOT NULL ,"
            + Properties.KEY_ID + TYPE
            + Properties.START_TIME + TYPE
            + Properties.END_TIME + TYPE
            + Properties.LICENSE + TYPE
            + Properties.HMAC + " TEXT );";

    /**
     * Compiling these statements needs the LICENSES table to exist, so the database must already
     * have been set up through DaoMaster's helper.
     */
    public LicenseDao(SQLiteDatabase db) {
        this.db = db;
        insertStatement = db.compileStatement(SQL_INSERT);
        deleteByKeyIdStatement = db.compileStatement(SQL_DELETE_BY_KEY_ID);
        deleteByTimeStatement = db.compileStatement(SQL_DELETE_BY_TIME);
    }

    public static void createTable(SQLiteDatabase db) {
        LogDrm.d(TAG, " create tablet");
        db.execSQL(SQL_CREATE_TABLET);
    }

    public static void dropTable(SQLiteDatabase db) {
        String SQL_DROP_TABLET = " DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(SQL_DROP_TABLET);
    }

    /**
     * Deletes the licenses of a keyId. If endTime is given, only those whose end time is not after it.
     *
     * @param keyId   keyId
     * @param endTime endTime
     * @return int Number of deleted items
     */
    public int deleteByTime(String keyId, String endTime) {
        // An empty or null endTime deletes every license of the key; otherwise only expired ones.
        if (TextUtils.isEmpty(endTime)) {
            deleteByKeyIdStatement.bindString(1, keyId);
            return deleteByKeyIdStatement.executeUpdateDelete();
        } else {
            // Fills placeholder 1 with the key id and placeholder 2 with the cut-off time.
            deleteByTimeStatement.bindAllArgsAsStrings(new String[] {keyId, endTime});
            return deleteByTimeStatement.executeUpdateDelete();
        }
    }

    /**
     * Delete the set of LicenseIDs from the license table.
     *
     * @param licenseIds licenseIds
     * @return number of deleted rows
     */
    public int deleteInLicenseIds(String[] licenseIds) {
        // One placeholder per id, bound in array order; three ids give LICENSE_ID IN ( ?, ?, ? ).
        // The array must not be null.
        return db.delete(TABLE_NAME, in(Properties.LICENSE_ID, licenseIds.length).toString(), licenseIds);
    }

    /**
     * Obtain the license with the given licenseId, or null if there is no valid one.
     *
     * @param licenseId licenseId
     * @return BaseLicense
     */
    public BaseLicense getLicense(String licenseId) {
        // The result goes through buildBaseLicense, so a row whose HMAC fails is deleted and
        // reported as null.
        Cursor cursor = db.query(TABLE_NAME, null,
                Properties.LICENSE_ID + " = ?", new String[] {licenseId},
                null, null, null);
        if (cursor == null || cursor.getCount() <= 0) {
            LogDrm.e(TAG, " licenseId is not found");
            return null;
        }
        List<BaseLicense> baseLicenses = buildBaseLicense(cursor);
        // Reached when the only row failed HMAC verification or its verification threw.
        if (baseLicenses.isEmpty()) {
            return null;
        }
        return baseLicenses.get(0);
    }

    /**
     * Construct an SQL IN clause with the given number of placeholders
     *
     * @param column name
     * @param values number of placeholders
     * @return StringBuilder
     */
    public StringBuilder in(String column, int values) {
        // For values 3 the loop appends " ?," twice and " ?" last, giving "LICENSE_ID IN  (  ?, ?,
        // ? )".
        StringBuilder sbInSql = new StringBuilder();
        sbInSql.append(column);
        sbInSql.append(" IN ");
        sbInSql.append(" ( ");
        for (int i = 0; i < values; i++) {
            // The last placeholder gets no trailing comma.
            if (i + 1 >= values) {
                sbInSql.append(" ?");
            } else {
                sbInSql.append(" ?,");
            }
        }
        sbInSql.append(" )");
        return sbInSql;
    }

    /**
     * Reads all rows of the cursor into licenses. Rows whose HMAC does not verify are
     * deleted from the database and left out. The cursor is closed.
     *
     * @param cursor cursor
     * @return list
     */
    private List<BaseLicense> buildBaseLicense(@NonNull Cursor cursor) {
        List<BaseLicense> baseLicenses = new ArrayList<>();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Iterates by row count and advances the cursor on every path, skips included, so each
            // iteration reads the next row.
            for (int i = 0; i < cursor.getCount(); i++) {
                BaseLicense baseLicense = new BaseLicense();
                baseLicense.setLicenseId(cursor.getString(cursor.getColumnIndex(Properties.LICENSE_ID)));
                baseLicense.setLicense(cursor.getString(cursor.getColumnIndex(Properties.LICENSE)));
                baseLicense.setKeyId(cursor.getString(cursor.getColumnIndex(Properties.KEY_ID)));
                baseLicense.setStartTime(cursor.getString(cursor.getColumnIndex(Properties.START_TIME)));
                baseLicense.setEndTime(cursor.getString(cursor.getColumnIndex(Properties.END_TIME)));
                baseLicense.sethMac(cursor.getString(cursor.getColumnIndex(Properties.HMAC)));

                try {
                    // A mismatch means the stored LICENSE text no longer matches the HMAC computed
                    // at insert; the row is deleted through LicenseDBHelper, which reaches back
                    // into this same table, and left out of the result.
                    if (!LicenseService.verifyHmac(baseLicense.getLicense(), baseLicense.gethMac())) {
                        LogDrm.e(TAG, " buildBaseLicense License is invalid");
                        LicenseDBHelper.deleteLicense(new String[] {baseLicense.getLicenseId()});
                        cursor.moveToNext();
                        continue;
                    }
                } catch (HwDrmException e) {
                    LogDrm.e(TAG, e.getMessage());
                    cursor.moveToNext();
                    continue;
                }
                baseLicenses.add(baseLicense);
                cursor.moveToNext();
            }
        }
        // The cursor is closed here, so callers cannot read it afterwards.
        cursor.close();
        return baseLicenses;
    }

    /**
     * Insert a license.
     * If the insert fails, an exception is thrown.
     *
     * @param baseLicense BaseLicense
     * @throws HwDrmException exception
     */
    public void insertLicense(BaseLicense baseLicense) throws HwDrmException {
        // Clears the bindings left by the previous insert on this reused statement.
        insertStatement.clearBindings();
        DBUtil.bindString(insertStatement, 1, baseLicense.getLicenseId());
        DBUtil.bindString(insertStatement, 2, baseLicense.getKeyId());
        DBUtil.bindString(insertStatement, 3, baseLicense.getStartTime());
        DBUtil.bindString(insertStatement, 4, baseLicense.getEndTime());
        DBUtil.bindString(insertStatement, 5, baseLicense.getLicense());
        DBUtil.bindString(insertStatement, 6, baseLicense.gethMac());
        // executeInsert returns the new row id, or -1 when no row was inserted, which is turned
        // into an exception.
        long id = insertStatement.executeInsert();
        if (id == -1) {
            throw LogBuilder.build(TAG, "executeInsert() failed", 100001,
                    "executeInsert() failed");
        }
    }

    /**
     * Obtain the licenses of a keyId, only those valid at timeStamp if timeStamp is given
     *
     * @param keyId     keyId
     * @param timeStamp timeStamp
     * @return List<BaseLicense>
     */
    public List<BaseLicense> getLicense(String keyId, String timeStamp) throws HwDrmException {
        Cursor cursor = null;
        String[] parameter = new String[] {keyId};
        // A non-empty timestamp is checked by LicenseService first, which may throw
        // HwDrmException.
        if (!TextUtils.isEmpty(timeStamp)) {
            LicenseService.checkLicenseTimeStamp(timeStamp);
            // Seven arguments: the key id, then the same timestamp for each of the six time
            // placeholders in SQL_SELECT_BY_TIME.
            parameter = new String[] {keyId, timeStamp, timeStamp, timeStamp, timeStamp, timeStamp, timeStamp};
        }
        // Query and argument array are chosen on the same emptiness test, so placeholder and
        // argument counts always agree: one for the key-only query, seven for the time query.
        cursor = db.rawQueryWithFactory(null,
                (TextUtils.isEmpty(timeStamp) ? SQL_SELECT_BY_KEY_ID : SQL_SELECT_BY_TIME),
                parameter, null, null);
        List<BaseLicense> baseLicenses = buildBaseLicense(cursor);
        cursor.close();
        return baseLicenses;
    }
}
