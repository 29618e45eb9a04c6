package com.huawei.hereto.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.huawei.hereto.utils.SysUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

/** The device the app's device check expects, set up through Robolectric's shadows. */
public final class Device {
    public static final String AR_ENGINE = "com.huawei.arengine.service";

    private Device() {
    }

    /**
     * A supported model with the AR engine app installed at the given version, reporting its EMUI
     * level to the DRM SDK (which reads it once, when the process first asks).
     */
    public static void supported(String model, String arEngineVersion) {
        ShadowBuild.setModel(model);
        ShadowSystemProperties.override("ro.build.hw_emui_api_level", "21");
        PackageInfo info = new PackageInfo();
        info.packageName = AR_ENGINE;
        info.versionName = arEngineVersion;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The five permissions the app cannot run without, granted. */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(SysUtil.getAllPermission());
    }
}
