package com.huawei.hereto.ui.views.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.huawei.hereto.ui.views.banner.loader.ImageLoader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Discovery's banner: pages loaded by the image loader, turned every delay, taps reported. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private final List<Object> loaded = new ArrayList<>();
    private final List<Integer> clicks = new ArrayList<>();

    @Test
    public void playsTheImagesInTurnAndReportsTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner banner = new Banner(activity, null);
        activity.setContentView(banner, new ViewGroup.LayoutParams(300, 200));
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                loaded.add(path);
                imageView.setTag(path);
            }
        });
        banner.setOnBannerListener(clicks::add);
        banner.setDelayTime(1000);
        List<String> images = Arrays.asList("one", "two", "three");
        banner.setImages(images);
        banner.update(images);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Arrays.asList("one", "two"), loaded);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0, pager.getCurrentItem());

        pager.findViewWithTag("one").performClick();
        assertEquals(Arrays.asList(0), clicks);
    }
}
