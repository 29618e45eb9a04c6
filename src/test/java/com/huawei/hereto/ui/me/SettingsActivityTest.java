/*
 * Tests SettingsActivity's mobile-network switch and its cache clearing. The switch test builds
 * MainActivity and an EngineExample first, because every start of the settings page sends the
 * stored choice to the engine as a closeNet command. The test reads those commands from
 * engine.commands. The cache test puts a 4096-byte file in the external downloads directory,
 * checks the formatted size, and waits for the clearing dialog to close.
 */
package com.huawei.hereto.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.TextView;

import app.tracking.listeners.UnityPlayerActivity;

import com.huawei.hereto.R;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.engine.EngineExample;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Settings: the mobile-network switch (kept, and told to the engine) and clearing the download cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Returns the resource id the drawable was created from, so the switch image can be compared
     * with the mipmap ids.
     */
    private static int shown(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theMobileNetworkSwitchIsKeptAndToldToTheEngine() {
        // the engine runs in the app's host, as when settings open from Mine
        UnityPlayerActivity.singletonUnityPlayerActivity = null;
        // MainActivity is built after the static host reference is cleared and before the engine
        // and the settings page.
        Robolectric.buildActivity(MainActivity.class).setup();
        EngineExample engine = new EngineExample();

        SettingsActivity settings = start();
        ImageView switchButton = settings.findViewById(R.id.switch_btn);
        // The switch starts off, since nothing has been stored yet.
        assertEquals(R.mipmap.switch_off, shown(switchButton));
        switchButton.performClick();
        assertEquals(R.mipmap.switch_on, shown(switchButton));
        // The tap stores the choice in SharedDataManager, and the second start reads it from
        // there.
        assertTrue(SharedDataManager.instance.isMobileNet());
        // opened again, the page shows the kept choice and tells it to the engine once more
        assertEquals(R.mipmap.switch_on, shown(start().findViewById(R.id.switch_btn)));

        List<String> told = new ArrayList<>();
        for (String command : engine.commands) {
            if (command.startsWith("closeNet")) {
                told.add(command);
            }
        }
        // The first start sends false while the switch is off, the tap sends true, and the second
        // start sends true again.
        assertEquals(Arrays.asList("closeNet:false", "closeNet:true", "closeNet:true"), told);
    }

    @Test
    public void clearCacheShowsItsDialogThenEmptiesTheDownloadCache() throws Exception {
        // With external storage mounted, getExternalFilesDir returns a directory in which to write
        // the test file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        try (FileOutputStream out = new FileOutputStream(new File(downloads, "panorama.bin"))) {
            out.write(new byte[4096]);
        }
        SettingsActivity settings = start();
        TextView size = settings.findViewById(R.id.cachsize);
        // The label is formatted from Formatter.formatFileSize for the 4096 bytes written.
        assertEquals(settings.getString(R.string.setting_clearcache, Formatter.formatFileSize(app, 4096)),
                size.getText().toString());

        settings.findViewById(R.id.clearcache).performClick();
        // The dialog shown on click is the activity's own mBuilder.
        assertSame(settings.mBuilder, ShadowDialog.getLatestDialog());
        assertTrue(settings.mBuilder.isShowing());
        // Clearing is complete once the dialog has closed.
        ServiceAnswer.idleUntil(() -> !settings.mBuilder.isShowing());

        assertEquals(settings.getString(R.string.setting_clearcache, "0B"), size.getText().toString());
        // The downloads directory itself is removed, not only its file.
        assertFalse(downloads.exists());
    }
}
