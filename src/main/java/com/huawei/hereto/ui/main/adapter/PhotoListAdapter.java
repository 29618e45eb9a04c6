/*
 * Supplies the cells of a media grid for an adapter view. Each cell is made square, sized from the
 * screen width, the orientation, the navigation bar flag and the column divisor gridDirection, and
 * its image is loaded with Glide from the item's path. Items of type 1 also show a play icon and
 * an mm:ss duration label. Views are recycled through a holder stored as the view's tag, and
 * getNavBar changes the flag that later getView calls read.
 */
package com.huawei.hereto.ui.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.javabean.MediaData;
import com.huawei.hereto.utils.SizeUtils;

import java.util.List;

/**
 * @description: Adapter of Grid
 */
public class PhotoListAdapter extends BaseAdapter {
    public static final String TAG = PhotoListAdapter.class.getCanonicalName();
    public Context context;
    public List<MediaData> mMediaList;
    /**
     * Read only in landscape: when false, the system navigation bar height is taken off the width
     * available to the grid.
     */
    public boolean isBottomViewHide;
    public boolean isScreenOrientationPortrait;
    /**
     * Divisor for the usable width, so a value of 3 makes each cell a third of it.
     */
    public double gridDirection;

    public PhotoListAdapter(Context context, List<MediaData> mediaList, boolean isScreenOrientationPortrait,
            boolean showNavigationBar, double gridDirection) {
        this.context = context;
        this.mMediaList = mediaList;
        this.isScreenOrientationPortrait = isScreenOrientationPortrait;
        this.isBottomViewHide = showNavigationBar;
        this.gridDirection = gridDirection;
    }

    @Override
    public int getCount() {
        return mMediaList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMediaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Updates the navigation bar flag; cells already built keep their size until getView runs for
     * them again.
     */
    public void getNavBar(boolean isNavVisible) {
        this.isBottomViewHide = isNavVisible;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mMediaList == null || mMediaList.size() == 0) {
            return null;
        }
        PhotoListViewHolder viewHolder;
        View itemView;
        // A new view resolves its children once and keeps them in a holder on its tag; a recycled
        // convertView reuses that holder.
        if (null == convertView) {
            viewHolder = new PhotoListViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.photolist_gridiview_item, parent, false);
            viewHolder.photoLayout = itemView.findViewById(R.id.photo_layout);
            viewHolder.gridImage = itemView.findViewById(R.id.gridview_image);
            viewHolder.playIcon = itemView.findViewById(R.id.play_image);
            viewHolder.durationText = itemView.findViewById(R.id.tv_time);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoListViewHolder) convertView.getTag();
            itemView = convertView;
        }

        Resources res = context.getResources();
        // The platform's navigation bar height dimension, found by name; if it is absent the id is
        // 0 and getDimensionPixelSize below throws.
        int barHeightResourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        DisplayMetrics dm = res.getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        double x;
        // Portrait
        if (isScreenOrientationPortrait) {
            // Portrait takes off two 16dp and two 8dp margins: with dp2Px giving 48 and 24 on a
            // 1080-pixel-wide screen, x is 1080 - 96 - 48 = 936, and a gridDirection of 3 gives
            // 312-pixel cells.
            x = screenWidth - SizeUtils.dp2Px(context, 16) * 2 - SizeUtils.dp2Px(context, 8) * 2;
        } else {
            // Landscape takes off 38dp and four 8dp gaps, then the navigation bar height when the
            // bar counts against the width.
            x = screenWidth - SizeUtils.dp2Px(context, 38) - SizeUtils.dp2Px(context, 8) * 4;
            if (!isBottomViewHide) {
                x = x - res.getDimensionPixelSize(barHeightResourceId);
            }
        }
        double imageSize = x / gridDirection;
        // A zero size leaves the existing layout params untouched.
        if (imageSize != 0.0F) {
            // The image's params must be RelativeLayout params or the cast throws; they are
            // resized and then applied to the photo layout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.gridImage.getLayoutParams();
            params.height = (int) imageSize;
            params.width = (int) imageSize;
            viewHolder.photoLayout.setLayoutParams(params);
        }
        if (position >= 0 && position < mMediaList.size()) {
            MediaData media = mMediaList.get(position);
            // Memory caching is skipped, so every bind loads from Glide's disk cache or the
            // source.
            Glide.with(context)
                .load(media.getPath())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.gridImage);
            if (media.getType() == 1) {
                viewHolder.playIcon.setVisibility(View.VISIBLE);
                try {
                    long duration = media.getDuration();
                    // Duration is in milliseconds: 125000 gives minute 2 and second 5, shown below
                    // as 02:05; minutes of 100 or more print unpadded.
                    long minute = duration / 60000;
                    long second = duration % 60000 / 1000;
                    String minStr;
                    String secStr;

                    minStr = "";
                    String s = minStr;
                    if (minute < 10L) {
                        s = s + "0";
                    }
                    minStr = s + minute + ":";

                    secStr = minStr;
                    if (second < 10L) {
                        secStr = secStr + "0";
                    }
                    secStr = secStr + second;

                    // Clips shorter than one second would read 00:00, so they are shown as 00:01.
                    if (secStr.equals("00:00")) {
                        secStr = "00:01";
                    }
                    viewHolder.durationText.setText(secStr);
                } catch (Exception e) {
                }
            } else {
                // INVISIBLE, not GONE, so the icon still takes its space in the cell.
                viewHolder.playIcon.setVisibility(View.INVISIBLE);
            }
        }
        return itemView;
    }

    static class PhotoListViewHolder {
        public ImageView gridImage;
        public ConstraintLayout playIcon;
        public TextView durationText;
        public RelativeLayout photoLayout;
    }
}
