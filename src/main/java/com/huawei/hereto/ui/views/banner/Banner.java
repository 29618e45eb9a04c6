/*
 * Shows a list of images as pages of a ViewPager inside the frame, one ImageView per page, each
 * filled by the image loader, and moves to the next page on a timer, wrapping from the last to the
 * first. The timer is a single Runnable posted on the view itself. update, attach and each turn
 * re-post it, but only while more than one image is present. Detach removes it, so no page turns
 * while the banner is off screen.
 */
package com.huawei.hereto.ui.views.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hereto.ui.views.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel that turns to the next page every delay, from the last back to the first,
 * and reports taps on its pages.
 */
public class Banner extends FrameLayout {
    /**
     * The adapter reads this list in place, so every change to it must be followed by
     * notifyDataSetChanged, as setImages does.
     */
    private final List<Object> mImages = new ArrayList<>();
    private final ViewPager mViewPager;
    /**
     * Kept as one field so removeCallbacks matches the exact instance that was posted; a fresh
     * lambda per post could never be removed.
     */
    private final Runnable mTurnPage = this::turnPage;
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private int mDelayTime = 3000;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(new BannerPagerAdapter());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    /**
     * @param images what the image loader is given for each page
     */
    public void setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * @param delayTime time each page shows, in milliseconds
     */
    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
    }

    /**
     * Shows these images from the first and plays them.
     */
    public void update(List<?> images) {
        setImages(images);
        mViewPager.setCurrentItem(0, false);
        // Removing first keeps at most one pending turn; without it, repeated update calls would
        // stack timers and pages would turn faster.
        removeCallbacks(mTurnPage);
        if (mImages.size() > 1) {
            postDelayed(mTurnPage, mDelayTime);
        }
    }

    private void turnPage() {
        if (mImages.size() > 1) {
            // Example: with 3 images on page 2, (2 + 1) % 3 = 0, so the banner returns to the
            // first page.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImages.size());
            postDelayed(mTurnPage, mDelayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // update may already have posted the turn before the view was attached; removing it here
        // avoids running two timers.
        removeCallbacks(mTurnPage);
        if (mImages.size() > 1) {
            postDelayed(mTurnPage, mDelayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt after an update.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                mImageLoader.displayImage(container.getContext(), mImages.get(position), imageView);
            }
            imageView.setOnClickListener(v -> {
                if (mListener != null) {
                    // The position is captured when the page is built; pages are rebuilt after
                    // every data change, so it keeps matching the image index.
                    mListener.OnBannerClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Taps on the banner's pages.
     */
    public interface OnBannerListener {
        /**
         * @param position the tapped page, indexing the banner's images
         */
        void OnBannerClick(int position);
    }
}
