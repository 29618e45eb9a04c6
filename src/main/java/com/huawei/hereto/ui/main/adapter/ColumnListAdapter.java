/*
 * Binds each PoiWithDistance to an item_list_card row and turns taps on that row into navigation
 * away from the column list screen. convert fills in the name, description and distance, and a
 * thumbnail found by getThumbImageFiles. It then shows or hides the distance and navigation views
 * depending on whether the point has a location. A card tap records a hit and opens the details
 * destination with the point as a parcelable. A tap on the navigation icon opens the navigate
 * destination with the title and UTM coordinates. Both listeners share the NavController held in
 * mNavController and look it up again only when it is null.
 */
package com.huawei.hereto.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.huawei.hereto.R;
import com.huawei.hereto.http.PoiHitManager;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.ui.me.comment.RCommandAdapter;
import com.huawei.hereto.ui.me.comment.RViewHolder;
import com.huawei.hereto.utils.MyUtils;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

import java.util.List;

public class ColumnListAdapter extends RCommandAdapter<QueryPoiListResp.PoiWithDistance> {

    /**
     * Must be an Activity, because it is cast to Activity to find the NavController, both here and
     * in both click listeners.
     */
    public Context mContext;
    public NavController mNavController;

    /**
     * Precondition: context is an Activity whose layout contains nav_host_fragment; otherwise the
     * cast or Navigation.findNavController throws while the adapter is being built.
     */
    public ColumnListAdapter(Context context, List<QueryPoiListResp.PoiWithDistance> poiWithDistanceList) {
        super(context, poiWithDistanceList, R.layout.item_list_card);
        mContext = context;
        mNavController = Navigation.findNavController((Activity) mContext, R.id.nav_host_fragment);
    }

    /**
     * Returns the download URL of the first image named previewImage, or null when content is null
     * or no image has that name. For example, a list holding some other image followed by a
     * previewImage skips the first and returns the second one's URL.
     */
    private String getThumbImageFiles(QueryPoiListResp.PoiContent content) {
        if (null == content) {
            return null;
        }
        String thumbImageUrl = null;
        for (QueryPoiListResp.Image image : content.getImageList()) {
            if ("previewImage".equals(image.getName())) {
                thumbImageUrl = image.getOriginalImageFile().getDownloadURL();
                break;
            }
        }
        return thumbImageUrl;
    }

    /**
     * The holder may be recycled from another item, so every view state below is set in both
     * branches instead of relying on the layout defaults.
     */
    @Override
    public void convert(RViewHolder holder, QueryPoiListResp.PoiWithDistance poiWithDistance, int i) {
        ImageView imageView = holder.getView(R.id.image);
        TextView spotDistance = holder.getView(R.id.spot_diatance);
        ImageView gotoMap = holder.getView(R.id.navigation);

        holder.setText(R.id.spot_diatance, MyUtils.getDistance(poiWithDistance.getDistance()));
        holder.setText(R.id.spot_name, poiWithDistance.getTitle());
        holder.setText(R.id.spot_desc, poiWithDistance.getPoiContent() == null ? "" : poiWithDistance.getPoiContent().getDescription());

        // A null or empty URL falls to the else branch; a non-empty URL is loaded by Glide with
        // the card placeholder shown until the load finishes.
        if (!TextUtils.isEmpty(getThumbImageFiles(poiWithDistance.getPoiContent()))) {
            Glide.with(mContext)
                    .load(getThumbImageFiles(poiWithDistance.getPoiContent()))
                    .placeholder(R.drawable.bg_placeholder_card)
                    .into(imageView);
        } else {
            // Clearing first cancels any Glide request still pending for the item this view showed
            // before, which could otherwise replace the placeholder when it completes.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.drawable.bg_placeholder_card);
        }

        // Points without a location hide the distance text, the navigation icon and the location
        // indicator together.
        if (poiWithDistance.getLocation() == null) {
            spotDistance.setVisibility(View.GONE);
            gotoMap.setVisibility(View.GONE);
            holder.getView(R.id.location_indicator).setVisibility(View.GONE);
        } else {
            spotDistance.setVisibility(View.VISIBLE);
            gotoMap.setVisibility(View.VISIBLE);
            holder.getView(R.id.location_indicator).setVisibility(View.VISIBLE);
        }
        // The listener is replaced on each bind, so the lambda captures the item this holder
        // currently shows.
        holder.getView(R.id.item_list_card_layout).setOnClickListener(
                view -> {
                    PoiHitManager.poiHitUpdate(poiWithDistance);
                    HiAnalyticToolsManager.manager.setProductEvent("1013");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PoiWithDistance", poiWithDistance);
                    if (mNavController == null) {
                        mNavController = Navigation.findNavController((Activity) mContext, R.id.nav_host_fragment);
                    }
                    // navigate throws when the action cannot be found from the current
                    // destination, so the tap only navigates while columnListFragment is current.
                    if (mNavController.getCurrentDestination().getId() == R.id.columnListFragment) {
                        mNavController.navigate(R.id.action_columnListFragment_to_itemDetailsFragment, bundle);
                    }
                }
        );

        gotoMap.setOnClickListener(view -> {
            PoiHitManager.poiHitUpdate(poiWithDistance);
            Bundle bundle = new Bundle();
            // Keys come from string resources, so the navigate destination must read the same
            // resources to get the title and the UTM x, y and z values.
            bundle.putString(mContext.getString(R.string.param_navi_TITLE), poiWithDistance.getTitle());
            bundle.putDouble(mContext.getString(R.string.param_navi_UTM_X), poiWithDistance.getUtmX());
            bundle.putDouble(mContext.getString(R.string.param_navi_UTM_Y), poiWithDistance.getUtmY());
            bundle.putDouble(mContext.getString(R.string.param_navi_UTM_Z), poiWithDistance.getUtmZ());
            if (mNavController == null) {
                mNavController = Navigation.findNavController((Activity) mContext, R.id.nav_host_fragment);
            }
            if (mNavController.getCurrentDestination() != null && mNavController.getCurrentDestination().getId() == R.id.columnListFragment) {
                mNavController.navigate(R.id.action_columnListFragment_to_navigateFragment, bundle);
            }
        });
    }

}
