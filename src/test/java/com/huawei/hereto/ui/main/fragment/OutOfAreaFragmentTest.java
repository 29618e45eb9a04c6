/*
 * Checks the out-of-area screen that follows home when the app starts at a point outside the park.
 * outside() gets there by accepting the first-visit safety tip once the camera is ready. The tests
 * then check the page the web view loads, the return home on moving into the park, and what back
 * does to an open sheet.
 */
package com.huawei.hereto.ui.main.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.huawei.hereto.R;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.http.services.ServiceAnswer;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Out of area: the sheet home gives way to when the area check finds the device outside the park. */
@RunWith(RobolectricTestRunner.class)
public class OutOfAreaFragmentTest {
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();
    @Rule
    public final AppAtHome app = new AppAtHome();

    /** Starts outside the park; the camera comes up and the safety tip is accepted, as on a first visit home. */
    private OutOfAreaFragment outside() throws Exception {
        // Marks home's guide as shown, so the safety tip is the dialog the test waits for.
        SharedDataManager.instance.setHomeGuideShowed();
        app.start(31.2500, 121.5000);
        HomeFragment home = (HomeFragment) app.screen();
        app.engine.cameraReady();
        app.until(() -> ShadowDialog.getLatestDialog() != null);
        // Only after the tip is accepted does the test expect home to move on; app.next(home)
        // returns the screen that follows it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_safe_sure_home).performClick();
        return app.next(home);
    }

    @Test
    public void outsideTheAreaShowsTheServersPageAndBackInTheAreaGoesHome() throws Exception {
        OutOfAreaFragment out = outside();
        assertTrue(app.at(R.id.outareaFragment));
        app.until(() -> shadowOf(out.mWebView).getLastLoadedUrl() != null);
        // Only the end of the path is checked, so the server's host does not matter.
        assertTrue(shadowOf(out.mWebView).getLastLoadedUrl().endsWith("/pages/out-of-area.html"));

        app.moveTo(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        app.until(() -> app.at(R.id.homeFragment));
    }

    @Test
    public void backCollapsesTheOpenSheet() throws Exception {
        OutOfAreaFragment out = outside();
        // Raw state values: the sheet is put in state 3 first, and back must move it to 4 while
        // the screen stays the same.
        out.bottomSheetBehavior.setState(3);
        app.until(() -> out.bottomSheetBehavior.getState() == 3);

        app.activity.onBackPressed();
        app.until(() -> out.bottomSheetBehavior.getState() == 4);
        assertTrue(app.at(R.id.outareaFragment));
    }
}
