/*
 * Holds startup state for the feature guide, privacy consent and device-support checks.
 * Construction reads the language once and compares the bundled GUIDE_VERSION property with the
 * stored guide version. checkPrivacy asks the service for the privacy text of the language's
 * screen through a PrivacyCallback; checkPrivacyUpdateStatus then compares the toast words, once
 * set, with the stored privacy version. checkPermission tests runtime permissions, starts HMS
 * location when location access is granted, decides device and AR engine support from the remote
 * config or a built-in model list, and finally publishes whether every permission is granted.
 */
package com.huawei.hereto.ui.main.viewmodels;

import android.Manifest;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import common.util.text.builder.LogBuilder;
import app.bridge.callbacks.PrivacyCallback;

import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.common.HmsLocationManager;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.http.model.GetConfigResp;
import com.huawei.hereto.http.model.GetPrivacyResp;
import com.huawei.hereto.http.services.CyberverseService;
import com.huawei.hereto.utils.HereToPermsUtils;
import com.huawei.hereto.utils.LaunchAppUtil;
import com.huawei.hereto.utils.PropertiesUtil;

import java.util.ArrayList;
import java.util.List;

public class UserGuideModel extends AndroidViewModel {
    public static final String TAG = "UserGuideModel";
    /**
     * All five must be granted for isPermissionGranted to be true; the two location entries are
     * checked again alone to decide whether location tracking starts.
     */
    public final String[] mPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    public final String[] mLocationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    };
    public boolean hasLocationPermission;
    public MutableLiveData<Boolean> isPermissionGranted = new MutableLiveData<>();
    public boolean isGuideUpdate;
    public boolean splashEnd = false;
    public boolean isEnglishFlag;
    public boolean isPrivacyUpdate;
    public boolean isAdapterType = false;
    public boolean isAdapterVersion = false;
    public String newGuideVersion;
    public String newPrivacyVersion;
    public boolean isTerminalTypeAdapter;
    public boolean isARgTypeAdapter;
    public List<String> models = new ArrayList<>();
    public List<GetConfigResp.VisionModel> visionModelList = new ArrayList();
    public List<GetConfigResp.VisionModel> visionModelListCache = new ArrayList();

    /**
     * Constructor with parameter
     *
     * @param application the application object
     */
    public UserGuideModel(@NonNull Application application) {
        super(application);
        LogBuilder.concat("UserGuideModel constructor : ", this);
        // Read only at construction, so getScreen keeps the language that was active when this
        // model was created.
        isEnglishFlag = isEnglishLanguage();
        checkGuideUpdateStatus();
    }

    private boolean isEnglishLanguage() {
        return TextUtils.equals(AppEnvironment.instance.getLang(), "en");
    }

    private void checkGuideUpdateStatus() {
        String localGuideVersion = SharedDataManager.instance.getAppNewFeatureVersion();
        String newVersion = PropertiesUtil.getValue("GUIDE_VERSION");
        // Stored "1" with property "2" flags an update and keeps "2" for saveGuideVersion; an
        // empty property never flags one, and a null stored version with any non-empty property
        // does.
        if (!TextUtils.isEmpty(newVersion) && !newVersion.equals(localGuideVersion)) {
            isGuideUpdate = true;
            newGuideVersion = newVersion;
        } else {
            isGuideUpdate = false;
        }
    }

    public GetPrivacyResp.ToastListBean mPrivacyToast;

    public void checkPrivacy() {
        // The screen name selects the English or Chinese privacy text.
        CyberverseService.getInstance().privacyRes(getScreen(), new PrivacyCallback(this));
    }

    /**
     * Does nothing until mPrivacyToast is set, so the previous isPrivacyUpdate is kept. A new
     * version is stored once the visitor answers the consent view (setUserAgreed).
     */
    public final void checkPrivacyUpdateStatus() {
        if (mPrivacyToast != null) {
            String newVersion = mPrivacyToast.getToastWords();
            String localPrivacyVersion = SharedDataManager.instance.getPrivacyVersion();
            // The toast words serve as the version string: stored "v2" with words "v3" sets
            // isPrivacyUpdate and keeps "v3" for savePrivacyVersion.
            if (!TextUtils.isEmpty(newVersion) && !newVersion.equals(localPrivacyVersion)) {
                isPrivacyUpdate = true;
                newPrivacyVersion = newVersion;
            } else {
                isPrivacyUpdate = false;
            }
        }
    }

    public final String getScreen() {
        if (isEnglishFlag) {
            return "cyberverse-privacyen";
        } else {
            return "cyberverse-privacych";
        }
    }

    /**
     * Save the new version of android of the update status.
     */
    public void saveGuideVersion() {
        if (!TextUtils.isEmpty(newGuideVersion)) {
            SharedDataManager.instance.setAppNewFeatureVersion(newGuideVersion);
            // Emptied after saving, so a second call writes nothing until a new guide version is
            // detected.
            newGuideVersion = "";
        }
    }

    /**
     * check Permission
     */
    public void checkPermission() {
        boolean hasAllPermission = HereToPermsUtils.isPermissions(getApplication(), mPermissions);
        hasLocationPermission = HereToPermsUtils.isPermissions(getApplication(), mLocationPermissions);
        boolean isStarted = HmsLocationManager.getInstances(getApplication()).isHmsLocationStarted();
        LogBuilder.newBuilder("hasLocationPermission: ").append(hasLocationPermission).append("hasallPermission: ")
                .append(hasAllPermission).append("isStarted: ").append(isStarted).toString();
        // Starting only when not already started avoids a second start of the shared location
        // manager.
        if (hasLocationPermission && !isStarted) {
            HmsLocationManager.getInstances(getApplication()).start();
        }
        // Runs before the LiveData update so observers reacting to isPermissionGranted read
        // support flags that are already current; setValue also requires the main thread.
        checkTerminalTypeAndARgType();
        isPermissionGranted.setValue(hasAllPermission);
    }

    private void traversalData(List<GetConfigResp.VisionModel> visionModelList) {
        String terminalType = AppEnvironment.instance.getTerminalType();
        String ARengineVersionName = LaunchAppUtil.getAppVersionName(getApplication(), "com.huawei.arengine.service");

        String terminalTypeName = "";
        // Only the three-character prefix is compared, e.g. "ELS-AN00" gives "ELS"; a null or
        // shorter type leaves "", which no three-character prefix can equal.
        if (terminalType != null && terminalType.length() >= 3) {
            terminalTypeName = terminalType.substring(0, 3);
        }
        // Traverse the data in the returned visionModelList; models collects the names of every entry
        models = new ArrayList<>();
        for (GetConfigResp.VisionModel visionModel : visionModelList) {
            // The engine's version is compared only with the version of an entry whose name matches
            // the device. Both flags are only ever set to true here.
            models.addAll(visionModel.getModel());
            LogBuilder.newBuilder("GetConfigResp.VisionModel visionMode = ").append(models.size()).toString();

            // Matching by prefix means a device "ANA-AL00" matches an entry "ANA-LX9" as well.
            for (String name : visionModel.getModel()) {
                if (name == null || name.length() < 3) {
                    continue;
                }
                boolean equals = name.substring(0, 3).equals(terminalTypeName);
                if (equals) {
                    isAdapterType = true;
                    // True when the installed engine version is at least the entry's version; a
                    // missing engine gives null and so false.
                    boolean compareVersion = compareVersionName(ARengineVersionName, visionModel.getVersion());
                    if (compareVersion) {
                        isAdapterVersion = true;
                    }
                }
            }
        }
        // These prefixes count as a supported type even without a list entry, but isAdapterVersion
        // still needs a matching entry with a new enough version.
        if (terminalTypeName.equals("FRO") ||
                terminalTypeName.equals("NEY") || terminalTypeName.equals("YSL")) {
            isAdapterType = true;
        }

        // When the type is not supported, the method returns before touching isARgTypeAdapter,
        // which keeps whatever value it last had (false by default).
        if (!isAdapterType) {
            isTerminalTypeAdapter = false;
            return;
        }
        isTerminalTypeAdapter = true;
        if (!isAdapterVersion) {
            isARgTypeAdapter = false;
            return;
        }
        isARgTypeAdapter = true;
    }

    private void checkTerminalTypeAndARgType() {
        GetConfigResp.ApkConfig config = AppConfig.APP_CONFIG.getConfig();
        // With no config, or a config whose support list is null or empty, the built-in list from
        // initVisionModelList is evaluated instead.
        if (config == null) {
            initVisionModelList();
            traversalData(visionModelListCache);
            return;
        }
        visionModelList = config.getSupportModeList();
        if (visionModelList == null || visionModelList.isEmpty()) {
            initVisionModelList();
            traversalData(visionModelListCache);
            return;
        }
        traversalData(visionModelList);
    }

    /**
     * Compares major.minor.patch numerically and returns true when local is at least new: "2.10.1"
     * against "2.9.9" gives 2 = 2, then 10 > 9, so true, where a string comparison would say
     * false. Parts after the third are ignored, and fewer than three parts give false.
     */
    private boolean compareVersionName(String localVersionName, String newVersionName) {
        if (localVersionName == null || newVersionName == null) {
            return false;
        }
        String[] localNames = localVersionName.split("\\.");
        String[] newNames = newVersionName.split("\\.");
        int local;
        int remote2;
        int localMinor;
        int remote;
        int localPatch;
        int lastVersion;
        // All three parts are parsed before comparing; any malformed part makes the result false
        try {
            local = Integer.parseInt(localNames[0]);
            remote2 = Integer.parseInt(newNames[0]);
            localMinor = Integer.parseInt(localNames[1]);
            remote = Integer.parseInt(newNames[1]);
            localPatch = Integer.parseInt(localNames[2]);
            lastVersion = Integer.parseInt(newNames[2]);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
        if (local > remote2) {
            return true;
        } else if (local < remote2) {
            return false;
        }
        if (localMinor > remote) {
            return true;
        } else if (localMinor < remote) {
            return false;
        }
        if (localPatch > lastVersion) {
            return true;
        } else return localPatch >= lastVersion;
    }

    private void initVisionModelList() {
        if (models == null) {
            return;
        }
        models.clear();
        models.add("ANA-AL00");
        models.add("ANA-AN00");
        models.add("ANA-TN00");
        models.add("ANA-LX9");
        models.add("ANA-LX4");
        models.add("ANA-NX9");
        models.add("ELS-AN00");
        models.add("ELS-TN00");
        models.add("ELS-NX9");
        models.add("ELS-N04");
        models.add("ELS-AN10");
        models.add("ELS-TN10");
        models.add("ELS-N39");

        // A single entry requiring engine version 2.10.0 for every listed model.
        GetConfigResp.VisionModel vision = new GetConfigResp.VisionModel();
        vision.setVersion("2.10.0");
        vision.setModel(models);
        // Cleared first so repeated permission checks keep exactly one cached entry.
        visionModelListCache.clear();
        visionModelListCache.add(vision);
    }

    public boolean isCheckPermission() {
        return SharedDataManager.instance.isCheckPermission();
    }

    public void setCheckPermission(boolean isCheckPermission) {
        SharedDataManager.instance.setCheckPermission(isCheckPermission);
    }

    /**
     * Determine whether the user agreement is agreed.
     *
     * @return true indicates that the user agreement is agreed.
     * false indicates that the user agreement is not agreed.
     */
    public boolean isUserAgreed() {
        return SharedDataManager.instance.isAgreeUserAgreement();
    }

    /**
     * Set whether the user agreement is agreed.
     *
     * @param isUserAgreed true indicates that the user agreement is agreed.
     *                     false indicates that the user agreement is not agreed.
     */
    public void setUserAgreed(boolean isUserAgreed) {
        SharedDataManager.instance.setAgreeUserAgreementStatus(isUserAgreed);
        // The pending privacy version is stored whether the answer is true or false.
        savePrivacyVersion();
    }

    private void savePrivacyVersion() {
        // Unlike newGuideVersion, this value is not emptied after saving, so later calls store the
        // same version again.
        if (!TextUtils.isEmpty(newPrivacyVersion)) {
            SharedDataManager.instance.setPrivacyVersion(newPrivacyVersion);
        }
    }

    public boolean isGuideUpdate() {
        return isGuideUpdate;
    }

    public boolean isPrivacyUpdate() {
        return isPrivacyUpdate;
    }
}
