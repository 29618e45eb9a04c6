/*
 * Keeps app settings and flags in one SharedPreferences-backed store behind a single, eagerly
 * created instance. init must run first: it stores the application context and opens the helper on
 * a file named after this class. Every getter and setter below dereferences that helper. Later
 * init calls are ignored.
 */
package com.huawei.hereto.common;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hereto.utils.SharedPreferencesUtils;

public class SharedDataManager {
    public static final String TAG = SharedDataManager.class.getName();
    public static final String KEY_PREVIOUS_CODE = "PreviousCode";
    public static final String KEY_ACTIVE_TIME = "ActiveTime";
    public static final String KEY_CHECK_PERMISSION = "CheckPermission";
    public static final String KEY_MOBILE_NET = "MobileNet";
    public static final String KEY_USER_AGREEMENT_VERSION = "UserAgreementVersion";
    public static final String KEY_PRIVACY_VERSION = "PrivacyVersion";
    public static final String KEY_APP_NEW_FEATURE_VERSION = "AppNewFeatureVersion";
    public static final String KEY_HOME_GUIDE_SHOWED = "HomeGuideShowed";
    public static final String KEY_AGREE_USER_AGREEMENT = "AgreeUserAgreement";
    public static final String KEY_SCAN_APP_NEW_FEATURE = "ScanAppNewFeature";
    public static final String ISPLAYTEST = "ISPLAYTEST";


    /**
     * Created at class load, so getInstance needs no locking; the instance cannot be used until
     * init has run.
     */
    public static SharedDataManager instance = new SharedDataManager();
    public Context mContext;
    public SharedPreferencesUtils mPreferencesUtils;
    public String openFlag = "";

    public static SharedDataManager getInstance() {
        return instance;
    }

    /**
     * mContext doubles as the initialised flag, so only the first call opens the store.
     */
    public void init(Context context){
        if (mContext != null){
            return;
        }
        mContext = context.getApplicationContext();
        mPreferencesUtils = new SharedPreferencesUtils(context, SharedDataManager.class.getSimpleName());
    }

    /**
     * The audio id itself is the preference key, in the same file as the fixed KEY_ names, so an
     * id equal to one of them would share its entry.
     */
    public int getLastAudioPlayPosition(String audioId) {
        return mPreferencesUtils.getIntValue(audioId);
    }

    /**
     * Read under the ISPLAYTEST key, giving false when nothing is stored.
     */
    public boolean getAudioStatue() {
        return mPreferencesUtils.getBooleanValue(ISPLAYTEST, false);
    }

    public void setAudioStatue(boolean status) {
        mPreferencesUtils.putBooleanValue(ISPLAYTEST, status);
    }

    /**
     * Filled lazily from AppEnvironment.getUuid and held only in this field, not in the store; an
     * empty result is fetched again on the next call.
     */
    public String getOpenFlag() {
        if (TextUtils.isEmpty(openFlag)) {
            openFlag = AppEnvironment.getUuid();
        }
        return openFlag;
    }

    public void setCurrentAudioPlayPosition(String audioId, int position) {
        mPreferencesUtils.putIntValue(audioId, position);
    }

    public String getActiveTime() {
        return mPreferencesUtils.getStringValue(KEY_ACTIVE_TIME);
    }

    public void setActiveTime(String activeTime) {
        mPreferencesUtils.putStringValue(KEY_ACTIVE_TIME, activeTime);
    }

    public boolean isCheckPermission() {
        return mPreferencesUtils.getBooleanValue(KEY_CHECK_PERMISSION, false);
    }
    public void setCheckPermission(boolean status) {
        mPreferencesUtils.putBooleanValue(KEY_CHECK_PERMISSION, status);
    }

    public boolean isMobileNet() {
        String tag = TAG;
        return mPreferencesUtils.getBooleanValue(KEY_MOBILE_NET, false);
    }

    public void setMobileNetStatus(boolean isSelected) {
        String setMobileNetStatus = "setMobileNetStatus start isSelected value is : " + isSelected;
        mPreferencesUtils.putBooleanValue(KEY_MOBILE_NET, isSelected);
    }
    /**
     * The int code is stored as a long, matching the long reads in isShowIntroduction.
     */
    public void setPreviousCode(int code) {
        mPreferencesUtils.putLongValue(KEY_PREVIOUS_CODE, code);
    }

    /**
     * True when the stored code reads as 0 or differs from the installed package version code. For
     * example, stored 0 gives true, stored 105 with 106 installed gives true, and stored 106 with
     * 106 installed gives false.
     */
    public boolean isShowIntroduction() {
        return (mPreferencesUtils.getLongValue(KEY_PREVIOUS_CODE) == 0L) || (mPreferencesUtils.getLongValue(KEY_PREVIOUS_CODE) != AppEnvironment.instance.getPackageVersionCode());
    }
    public String getUserAgreementVersion() {
        return mPreferencesUtils.getStringValue(KEY_USER_AGREEMENT_VERSION);
    }


    public void setUserAgreementVersion(String version) {
        mPreferencesUtils.putStringValue(KEY_USER_AGREEMENT_VERSION, version);
    }



    public String getPrivacyVersion() {
        return mPreferencesUtils.getStringValue(KEY_PRIVACY_VERSION);
    }


    public void setPrivacyVersion(String version) {
        mPreferencesUtils.putStringValue(KEY_PRIVACY_VERSION, version);
    }



    public String getAppNewFeatureVersion() {
        return mPreferencesUtils.getStringValue(KEY_APP_NEW_FEATURE_VERSION);
    }


    public void setAppNewFeatureVersion(String version) {
        mPreferencesUtils.putStringValue(KEY_APP_NEW_FEATURE_VERSION, version);
    }

    /**
     * One-way flag: this class offers no setter that clears it.
     */
    public void setHomeGuideShowed() {
        mPreferencesUtils.putBooleanValue(KEY_HOME_GUIDE_SHOWED, true);
    }


    public boolean isHomeGuideShowed() {
        return mPreferencesUtils.getBooleanValue(KEY_HOME_GUIDE_SHOWED, false);
    }


    public boolean isAgreeUserAgreement() {
        return mPreferencesUtils.getBooleanValue(KEY_AGREE_USER_AGREEMENT, false);
    }


    public void setAgreeUserAgreementStatus(boolean isSelected) {
        mPreferencesUtils.putBooleanValue(KEY_AGREE_USER_AGREEMENT, isSelected);
    }

    public boolean isScanAppNewFeature() {
        return mPreferencesUtils.getBooleanValue(KEY_SCAN_APP_NEW_FEATURE, false);
    }


    public void setScanAppNewFeatureStatus(boolean isSelected) {
        mPreferencesUtils.putBooleanValue(KEY_SCAN_APP_NEW_FEATURE, isSelected);
    }
}
