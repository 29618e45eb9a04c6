/*
 * Fills search result rows from point-of-interest records: title, address, a distance string from
 * MyUtils, a navigate button and a preview image. The navigate button packs the title and UTM
 * coordinates into a Bundle and moves the NavController from the search destination to navigation.
 * The image is loaded with rounded corners from the first image entry named previewImage. The
 * context must be a MainActivity, because the controller is looked up through it when the adapter
 * is built.
 */
package com.huawei.hereto.ui.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import common.util.text.builder.LogBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.hereto.R;
import com.huawei.hereto.http.PoiHitManager;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.ui.main.MainActivity;
import com.huawei.hereto.ui.me.comment.RCommandAdapter;
import com.huawei.hereto.ui.me.comment.RViewHolder;
import com.huawei.hereto.utils.MyUtils;
import com.huawei.hereto.utils.SizeUtils;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

import java.util.List;

/**
 * @description: Adapter of Search
 */
public class SearchAdapter extends RCommandAdapter<QueryPoiListResp.PoiWithDistance> {
    /**
     * Shared Glide options: corners rounded by 8dp, the card placeholder while loading and on
     * error, and no disk caching.
     */
    public RequestOptions mOptions;
    public NavController mNavController = Navigation.findNavController((MainActivity) mContext, R.id.nav_host_fragment);

    public SearchAdapter(Context context, List<QueryPoiListResp.PoiWithDistance> datas, int layoutId) {
        super(context, datas, layoutId);
        mOptions = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2Px(mContext, 8F)))
                .placeholder(R.drawable.bg_placeholder_card)
                .error(R.drawable.bg_placeholder_card)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    @Override
    public void convert(RViewHolder holder, final QueryPoiListResp.PoiWithDistance poi, int position) {
        holder.setText(R.id.usernameTv, poi.getTitle());
        holder.setText(R.id.txt_address, poi.getAddress());
        String mDistance = MyUtils.getDistance(poi.getDistance());
        holder.setText(R.id.txt_distance, mDistance);
        ImageView pictureUsername = holder.getView(R.id.image_preview);
        // query poi navigate.
        RelativeLayout navigateLayout = holder.getView(R.id.icon_navigate);
        navigateLayout.setOnClickListener(view2 -> {
            // Runs on every tap, before the destination check, so it happens even when no
            // navigation follows.
            PoiHitManager.poiHitUpdate(poi);
            Bundle bundle = new Bundle();
            // Bundle keys come from string resources, so the destination must read the same
            // resource strings.
            bundle.putString(mContext.getString(R.string.param_navi_TITLE), poi.getTitle());
            bundle.putDouble(mContext.getString(R.string.param_navi_UTM_X), poi.getUtmX());
            bundle.putDouble(mContext.getString(R.string.param_navi_UTM_Y), poi.getUtmY());
            bundle.putDouble(mContext.getString(R.string.param_navi_UTM_Z), poi.getUtmZ());
            // navigate.
            HiAnalyticToolsManager.manager.setProductEvent("1018");
            // Looked up again if the field is null when the tap arrives.
            if (mNavController == null) {
                mNavController =
                    Navigation.findNavController((MainActivity) mContext, R.id.nav_host_fragment);
            }
            NavDestination navDestination = mNavController.getCurrentDestination();
            // Navigation proceeds only while the current destination is realSearchFragment;
            // otherwise the tap returns without navigating, for example after the controller has
            // already left the search screen.
            if (navDestination == null || navDestination.getId() != R.id.realSearchFragment) {
                LogBuilder.begin("mNavController.getCurrentDestination() value is : ").append(
                        mNavController.getCurrentDestination()).toString();
                return;
            }
            mNavController.navigate(R.id.action_realSearch_to_navigate, bundle);
        });

        // query poi images.
        Glide.with(mContext).clear(pictureUsername);
        // The view's earlier Glide request is cleared just above so that a late result cannot
        // replace this row's image, and the placeholder is set before any early return.
        pictureUsername.setImageResource(R.drawable.bg_placeholder_card);
        QueryPoiListResp.PoiContent poiContent = poi.getPoiContent();
        // Without content or images, the preview view shows the placeholder.
        if (null == poiContent || poiContent.getImageList().size() == 0) {
            return;
        }
        // Only the first entry named previewImage is loaded; null entries or names are skipped,
        // and if none matches, the placeholder stays.
        for (QueryPoiListResp.Image entry : poiContent.getImageList()) {
            if (entry == null || entry.getName() == null) {
                continue;
            }
            if (entry.getName().equals("previewImage")) {
                Glide.with(mContext).load(entry.getOriginalImageFile().getDownloadURL()).apply(mOptions)
                        .into(pictureUsername);
                return;
            }
        }
    }
}
