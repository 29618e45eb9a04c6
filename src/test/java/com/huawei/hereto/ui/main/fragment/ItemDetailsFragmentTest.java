/*
 * Robolectric tests of the place details screen, each driven through the AppAtHome rule after
 * starting the app at the park's coordinates. The open helper navigates from home to a class's
 * column list and taps a row, as a user would, and returns the details fragment reached. The
 * hitsOf helper asks the place search service directly for a title's hit count, so a test can
 * compare it before and after an open. The playable helper downloads a served WAV and registers
 * its length with Robolectric's media player so the audio controls can play it. Tests check the
 * shown content, the hit report, parcelling of the argument, audio, panorama commands and leaving
 * the screen.
 */
package com.huawei.hereto.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import com.huawei.hereto.R;
import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.http.model.QueryPoiReq;
import com.huawei.hereto.http.services.CyberverseService;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.views.CoordinatorLayoutBottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Item details: a place opened from a column list, with its content, audio, panorama and navigation. */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailsFragmentTest {
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();
    /**
     * A per-test rule; each test calls app.start with the park's coordinates before anything else.
     */
    @Rule
    public final AppAtHome app = new AppAtHome();

    /** Opens a place of the class from its column list, as a tap does. */
    private static ItemDetailsFragment open(AppAtHome app, String className, int index) throws Exception {
        Bundle args = new Bundle();
        args.putString("classname", className);
        // The class name is passed as the classname argument, the same key home's More button
        // uses.
        ColumnListFragment list = app.go(R.id.action_home_to_columnList, args);
        // Waits until the list has laid out the row at index, since the server's places arrive
        // asynchronously.
        app.until(() -> list.mRecyclerView.findViewHolderForAdapterPosition(index) != null);
        list.mRecyclerView.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.item_list_card_layout).performClick();
        // next hands back the fragment the tap led to from the list, here the details screen.
        return app.next(list);
    }

    /** The hits the server has counted for the place, as its search answer tells them. */
    private static int hitsOf(AppAtHome app, String title) throws Exception {
        // A one-element array lets the anonymous callback set the answer; an error leaves it
        // unset, so the wait below keeps going.
        QueryPoiListResp[] answer = new QueryPoiListResp[1];
        // Searches around the park with the title as the keyword and reads the first result, so
        // the titled place must come first in the answer.
        QueryPoiReq req = new QueryPoiReq(0, AppAtHome.PARK_LNG, AppAtHome.PARK_LAT, title);
        CyberverseService.getInstance().queryAroundPoi(AppConfig.APP_CONFIG.getApiKey(), req,
                new HttpRequestCallback<QueryPoiListResp>() {
                    @Override
                    public void onSuccess(QueryPoiListResp data) {
                        answer[0] = data;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        app.until(() -> answer[0] != null);
        return answer[0].getPoiList().get(0).hitRate;
    }

    /** The device can play the served WAV: its length comes from the file's header. */
    private static void playable(String url) throws Exception {
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                wav.write(buffer, 0, n);
            }
        }
        ByteBuffer header = ByteBuffer.wrap(wav.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav.toByteArray(), 0, 4, "US-ASCII"));
        // In the canonical 44-byte WAV header, offset 28 holds the byte rate and 40 the data size,
        // so length in ms is size × 1000 / rate; for 88200 bytes at 44100 bytes per second that is
        // 2000. The long product keeps size × 1000 from overflowing an int.
        int millis = (int) (header.getInt(40) * 1000L / header.getInt(28));
        // Robolectric's player needs media info for a data source before it can prepare it, so
        // this must run before the voice button is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    @Test
    public void showsThePlaceWithRichTextAndReportsTheOpen() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        // The hit count is read before opening, because opening the place reports one more hit,
        // giving hits + 1 afterwards.
        int hits = hitsOf(app, "Tea House");
        ItemDetailsFragment details = open(app, "Food", 0);

        assertEquals("Tea House", details.mTitleText.getText().toString());
        // The address line ends with the distance unit followed by the street, and this place
        // shows no activity time.
        assertTrue(details.mAddressText.getText().toString().endsWith(app.activity.getString(R.string.munits) + " | 12 Willow Walk"));
        assertEquals(View.GONE, details.mActivityTimeText.getVisibility());
        // The place's rich text is loaded into the WebView as data rather than from a URL.
        assertTrue(shadowOf(details.mWebView).getLastLoadDataWithBaseURL().data.contains("jasmine tea"));
        // The background image loads asynchronously, so the test waits for a bitmap drawable.
        app.until(() -> details.mImageViewBack.getDrawable() instanceof BitmapDrawable);
        assertEquals(hits + 1, hitsOf(app, "Tea House"));
    }

    @Test
    public void ownerPlaceShowsItsDetailPageTimeAndNavigates() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        // Old Library, at index 1 of Exhibits, has a detail page URL and an opening time, so the
        // WebView loads the URL instead of rich text.
        ItemDetailsFragment details = open(app, "Exhibits", 1);

        assertEquals("Old Library", details.mTitleText.getText().toString());
        assertTrue(details.mTextTime.getText().toString().endsWith("09:00-17:00"));
        assertTrue(shadowOf(details.mWebView).getLastLoadedUrl().endsWith("/pages/old-library.html"));
        details.mNavigateButton.performClick();
        assertTrue(app.at(R.id.navigateFragment));
        // Navigation opens the navigate screen and the engine receives a startNavigation command
        // ending with the place's title.
        app.until(() -> app.engine.commands.contains("startNavigation:354641.184,3455996.296,9.8,Old Library"));
    }

    /** The argument comes back from a parcel, as when the saved screen is restored. */
    @Test
    public void theDetailPageOfThePassedPlaceSurvivesParcelling() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        ItemDetailsFragment details = open(app, "Exhibits", 1);
        Parcel parcel = Parcel.obtain();
        // The bundle is written and the parcel rewound to position 0 before reading; the place
        // class's loader lets the PoiWithDistance be unmarshalled.
        parcel.writeBundle(details.getArguments());
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(QueryPoiListResp.class.getClassLoader());
        QueryPoiListResp.PoiWithDistance poi = restored.getParcelable(ItemDetailsFragment.POI_WITH_DISTANCE);
        assertEquals(details.mDetailUrl, poi.getPoiContent().getDetailUrl().getWebURL());
        parcel.recycle();
    }

    @Test
    public void audioPlaysTheIntroWithTheColumnsAndPausesAndCloses() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        ItemDetailsFragment details = open(app, "Food", 0);
        // Registers the audio's length first, so the player can prepare it when voice is tapped.
        playable(details.mAudioUrl);

        details.mVoiceButton.performClick();
        app.until(() -> details.mDetailsViewModel.mMediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, details.mAudioControl.getVisibility());
        assertEquals(R.drawable.pause, shadowOf(details.mPlayButton.getBackground()).getCreatedFromResId());

        // The play frame toggles: one tap pauses and shows the suspend icon, the next resumes.
        details.mPlayButtonFrameLayout.performClick();
        assertFalse(details.mDetailsViewModel.mMediaPlayer.isPlaying());
        assertEquals(R.drawable.suspend, shadowOf(details.mPlayButton.getBackground()).getCreatedFromResId());
        details.mPlayButtonFrameLayout.performClick();
        assertTrue(details.mDetailsViewModel.mMediaPlayer.isPlaying());

        // Close stops playback and hides the whole audio control.
        details.mCloseFrequencyFrameLayout.performClick();
        assertFalse(details.mDetailsViewModel.mMediaPlayer.isPlaying());
        assertEquals(View.GONE, details.mAudioControl.getVisibility());
    }

    @Test
    public void panoramaSendsTheEngineItsCommand() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        ItemDetailsFragment details = open(app, "Food", 0);
        String image = details.mFullScreenImageUrl;
        // Opening the place already asks the engine to download its full-screen image; the
        // panorama button then sends panoramicExperience with that image.
        assertTrue(app.engine.commands.contains("downloadPanoramic:" + image));

        details.mPanoramaButton.performClick();
        assertTrue(app.engine.commands.contains("panoramicExperience:true,obj-tea-house," + image));
    }

    @Test
    public void collapseGoesHomeAndReturnGoesBack() throws Exception {
        app.start(AppAtHome.PARK_LAT, AppAtHome.PARK_LNG);
        ItemDetailsFragment details = open(app, "Food", 0);
        // Return goes back to the column list the place was opened from.
        details.mReturnframeLayout.performClick();
        assertTrue(app.at(R.id.columnListFragment));

        app.nav.popBackStack();
        ItemDetailsFragment again = open(app, "Sights", 0);
        // Setting the details sheet's state to 4 leads to home rather than back to the column
        // list.
        CoordinatorLayoutBottomSheetBehavior.from(again.mBottomSheetCoordinatorLayout).setState(4);
        app.until(() -> app.at(R.id.homeFragment));
    }
}
