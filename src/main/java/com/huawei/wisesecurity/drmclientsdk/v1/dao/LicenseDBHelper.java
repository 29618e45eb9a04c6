package com.huawei.wisesecurity.drmclientsdk.v1.dao;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.wisesecurity.drm.baselibrary.HwDrmLib;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.util.JSON;
import com.huawei.wisesecurity.drmclientsdk.v1.entity.BaseLicense;
import com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity.License;

import java.util.List;

public class LicenseDBHelper {
    public static final String TAG = LicenseDBHelper.class.getSimpleName();

    /**
     * This is the same DBManager session that LicenseDao itself uses for its HMAC-triggered
     * deletes.
     */
    public static final LicenseDao LICENSE_DAO = DBManager.getInstance().getLicenseDao();

    /**
     * Step 1: Save the license id to BaseLicense
     * Step 2: Copy the key id and validity period of the License to BaseLicense
     * Serialize License as rawLicense and save it to BaseLicense
     * Calculate the Hmac of rawLicense and save it to BaseLicense
     * Step 3: Call the Dao to insert data into databases
     *
     * @param licenseId license id
     * @param license   License
     * @throws HwDrmException exception
     */
    public static void insertLicense(String licenseId, License license) throws HwDrmException {
        // Precondition: license and its key info are non-null. Only the license policy is
        // optional.
        BaseLicense baseLicense = new BaseLicense();
        baseLicense.setLicenseId(licenseId);
        // Encapsulate License information for BaseLicense
        baseLicense.setKeyId(license.getKeyInfo().getKeyId());
        // Without a policy, both times stay unset and are stored as empty strings.
        // SQL_SELECT_BY_TIME then matches the license at any timestamp, and SQL_DELETE_BY_TIME
        // never deletes it.
        if (license.getLicensePolicy() != null) {
            baseLicense.setStartTime(license.getLicensePolicy().getStartTime());
            baseLicense.setEndTime(license.getLicensePolicy().getEndTime());
        }
        // The HMAC covers exactly this string, and every read verifies the stored LICENSE column
        // against the stored HMAC. The column must therefore hold this string unchanged.
        String rawLicense = JSON.toJSONString(license);
        baseLicense.setLicense(rawLicense);
        // Calculate Hmac for BaseLicense encapsulation
        String hMac = HwDrmLib.drmCalLicenseHmac(rawLicense);
        baseLicense.sethMac(hMac);
        // Insert Data to the DB
        LICENSE_DAO.insertLicense(baseLicense);
    }

    /**
     * Delete the licenses with the given license ids
     *
     * @param licenseId licenseId
     * @return number of deleted licenses
     */
    public static int deleteLicense(String[] licenseId) {
        // Ids with no row are ignored. The result counts only the rows actually deleted.
        return LICENSE_DAO.deleteInLicenseIds(licenseId);
    }

    /**
     * Delete the licenses of a keyId, only those expired by endTime if endTime is given
     *
     * @param keyId   keyId
     * @param endTime endTime
     * @return number of deleted licenses
     */
    public static int deleteLicense(String keyId, String endTime) throws HwDrmException {
        // An empty endTime deletes every license of keyId, expired or not.
        return LICENSE_DAO.deleteByTime(keyId, endTime);
    }

    /**
     * Obtain the licenses of a keyId, only those valid at timeStamp if timeStamp is given
     *
     * @param keyId     keyId
     * @param timeStamp timeStamp
     * @return list of BaseLicense
     */
    public static List<BaseLicense> getLicense(String keyId, String timeStamp) throws HwDrmException {
        if (TextUtils.isEmpty(keyId)) {
            Log.e(TAG, " keyId is null");
            throw new HwDrmException(100002, " keyId is null");
        }
        // An empty timeStamp returns every license of keyId. Licenses whose HMAC fails are removed
        // from the table and left out of the list.
        return LICENSE_DAO.getLicense(keyId, timeStamp);
    }

    /**
     * Obtain the license with the given licenseId
     * If it is not found, null is returned.
     *
     * @param licenseId licenseId
     * @return BaseLicense
     */
    public static BaseLicense getLicense(String licenseId) {
        // Returns null both when the license is absent and when its HMAC fails. In the second case
        // the row is also deleted.
        return LICENSE_DAO.getLicense(licenseId);
    }
}
