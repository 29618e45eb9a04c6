package com.huawei.hereto;

import static com.huawei.hereto.ui.main.AppStart.idle;
import static com.huawei.hereto.ui.main.AppStart.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hereto.engine.Device;
import com.huawei.hereto.engine.EngineExample;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.AppStart;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a launcher would, on a supported device (a supported model with the AR engine
 * app, a GPS fix in the park) with the backend stand-in up, and walks through it as a first-time
 * visitor: consent, the permission request, the guide, home over the engine's camera with the home
 * guide and the safety tip, then the discovery sheet with the server's banners and places. Saves a
 * screenshot of each screen.
 * Run: mvn -q test -Dtest=RunApp   (PNG files go to target/screens, or -Dscreens=DIR)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON) // the app starts on the device set up below
public class RunApp {
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    @Test
    public void run() throws Exception {
        Device.supported("ANA-AL00", "2.10.0");
        AppStart.inThePark();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        String name = found.get(0).activityInfo.name;
        launch.setClassName(RuntimeEnvironment.getApplication(), name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup();
        Activity activity = controller.get();
        shot(activity, "01-splash");

        // After a second the splash asks a first-time visitor for consent.
        idle(1000);
        shot(activity, "02-consent");

        // Agree: the app asks for its permissions (the system's dialog pauses it), and the visitor
        // allows them all.
        activity.findViewById(R.id.tv_complete).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        controller.pause();
        Device.grantPermissions();
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        controller.resume();
        ServiceAnswer.idleUntil(() -> shown(activity, R.id.ivGuideLogo)
                && ((ImageView) activity.findViewById(R.id.ivGuideLogo)).getDrawable() != null);
        shot(activity, "03-guide");

        // Next: home over the engine's camera view; once the camera is ready, the home guide.
        activity.findViewById(R.id.btnNextStep).performClick();
        idle(100);
        ServiceAnswer.idleUntil(() -> shown(activity, R.id.bottom_sheet_search));
        new EngineExample().cameraReady();
        ServiceAnswer.idleUntil(() -> shown(activity, R.id.home_guide_step1));
        idle(600);
        shot(activity, "04-home-guide");

        // Three taps through the home guide, then the safety tip is accepted.
        for (int step : new int[]{R.id.home_guide_step1, R.id.home_guide_step2, R.id.home_guide_step3}) {
            activity.findViewById(step).performClick();
            idle(400);
        }
        ServiceAnswer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_safe_sure_home).performClick();
        ServiceAnswer.idleUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.find_RecyclerView);
            return list != null && list.getAdapter().getItemCount() > 1;
        });
        shot(activity, "05-home");

        // Search expands the discovery sheet: the server's banners, classes and places.
        activity.findViewById(R.id.home_search).performClick();
        idle(500);
        ServiceAnswer.idleUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.find_RecyclerView);
            View card = list.getLayoutManager().findViewByPosition(2);
            return card != null
                    && ((ImageView) card.findViewById(R.id.left_image)).getDrawable() instanceof BitmapDrawable;
        });
        shot(activity, "06-discovery");
    }

    static void shot(Activity activity, String name) throws IOException {
        idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath()
                + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
