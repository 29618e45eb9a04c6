package com.huawei.hereto.ui.main.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.tracking.listeners.UnityPlayerActivity;

import com.bumptech.glide.Glide;
import com.huawei.hereto.R;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.engine.Device;
import com.huawei.hereto.engine.EngineExample;
import com.huawei.hereto.ui.main.MainActivity;
import com.huawei.hereto.utils.PropertiesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app from its start to the capture screen, the way a returning user gets there: MainActivity on
 * a supported device with the app's permissions (and the microphone's), the engine example reporting
 * its camera ready, the safety tip confirmed, then home's camera card.
 */
final class CaptureScreen {
    final MainActivity activity;
    final EngineExample engine;
    final NavController nav;

    CaptureScreen() {
        this(true);
    }

    CaptureScreen(boolean microphone) {
        // a new process: no host yet
        UnityPlayerActivity.singletonUnityPlayerActivity = null;
        Glide.tearDown();
        Device.supported("ANA-AL00", "2.10.0");
        Device.grantPermissions();
        if (microphone) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        // accepted the agreement (at the stand-in's privacy version 3) and saw the guides before
        SharedDataManager data = SharedDataManager.instance;
        data.setAgreeUserAgreementStatus(true);
        data.setPrivacyVersion("3");
        data.setAppNewFeatureVersion(PropertiesUtil.getValue("GUIDE_VERSION"));
        data.setHomeGuideShowed();

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine = new EngineExample();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // the splash's second, then home
        idle(1500);
        engine.cameraReady();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_safe_sure_home).performClick();
        tap(R.id.camera_cardview);
    }

    /** The album folder: external storage and album_path, as the capture screen and the media list name it. */
    static File album() {
        return new File(Environment.getExternalStorageDirectory()
                + RuntimeEnvironment.getApplication().getString(R.string.album_path));
    }

    /** A photo or video in the album, the given minutes old (a small JPEG: the device's player takes any file). */
    static File shot(String name, int minutesAgo) throws IOException {
        File file = new File(album(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60000L);
        return file;
    }

    /** Opens the album through the thumbnail, then the preview on the album's item at the index. */
    void preview(int index) {
        tap(R.id.btn_photo);
        GridView grid = activity.findViewById(R.id.photo_list_gridview);
        grid.performItemClick(grid.getChildAt(index), index, index);
        idle(100);
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    int at() {
        return nav.getCurrentDestination().getId();
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
        idle(100);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
