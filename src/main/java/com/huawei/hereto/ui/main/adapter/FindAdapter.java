/*
 * Feeds a RecyclerView whose first row is a banner carousel and whose remaining rows come from
 * mData, each either a section title or a pair of point cards. Adapter position 0 is always the
 * banner, and position p above 0 reads mData.get(p - 1); getItemCount, getItemViewType and
 * initFindDataList all rely on this one-row offset. onCreateViewHolder builds HolderHeader,
 * HolderOne or HolderTwo by view type. onBindViewHolder sends the banner holder to initBannerView
 * and every other holder to initFindDataList. Banner taps index into mPoiWithDistanceList by page
 * position. Each navigation runs only while homeFragment is the current destination and carries
 * either the point as a parcelable or its title and UTM coordinates.
 */
package com.huawei.hereto.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.hereto.R;
import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.http.PoiHitManager;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.ui.main.javabean.FindData;
import com.huawei.hereto.ui.views.ClickRepeat;
import com.huawei.hereto.ui.views.banner.Banner;
import com.huawei.hereto.ui.views.banner.loader.ImageLoader;
import com.huawei.hereto.utils.SizeUtils;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

import java.util.ArrayList;
import java.util.List;

public class FindAdapter extends RecyclerView.Adapter<FindAdapter.ViewHolder> {

    /**
     * Fallback banner page delay in milliseconds, used when the app config is absent or its banner
     * duration is 0.
     */
    public static final int DELAY_TIME = 3000;

    /**
     * Banner corner radius in dp; initBannerView converts it to pixels with SizeUtils.dp2Px before
     * applying it to the card.
     */
    public static final int RADIUS = 8;

    /**
     * Minimum gap in milliseconds between two banner taps that may navigate; see onBannerClick.
     */
    public static final int TIME_INTERVAL = 1000;

    /**
     * View type of adapter position 0 only; the other two types are chosen from FindData.isTitle.
     */
    public static final int TYPE_HEADER = 2;

    public static final int VIEW_TYPE_ITEM = 1;

    public static final int VIEW_TYPE_TITLE = 0;

    public static final String TAG = "FindAdapter";

    public Context mContext;
    /**
     * Body rows; adapter position p shows mData.get(p - 1) because position 0 is taken by the
     * banner.
     */
    public List<FindData> mData;
    /**
     * Points behind the banner pages, read with the clicked banner page index, so entry i is what
     * page i opens.
     */
    public List<QueryPoiListResp.PoiWithDistance> mPoiWithDistanceList;

    /**
     * Banner images; the corner radius and the images are only applied when this list is
     * non-empty.
     */
    public ArrayList<String> mBannerImageList;

    /**
     * Time of the last banner tap that passed the interval check. Starting at 0 lets the first tap
     * always pass, since the current time minus 0 far exceeds TIME_INTERVAL.
     */
    public long mLastClickTime = 0;

    /**
     * The lists are stored by reference, so a caller that changes them must also notify the
     * adapter, as RecyclerView requires.
     */
    public FindAdapter(Context context, List<FindData> data, ArrayList<String> bannerImageList, List<QueryPoiListResp.PoiWithDistance> poiWithDistanceList) {
        mContext = context;
        mData = data;
        mBannerImageList = bannerImageList;
        mPoiWithDistanceList = poiWithDistanceList;
    }

    /**
     * Banner image loader that draws each page through Glide with the card placeholder, and skips
     * the load when the view or context is null.
     */
    private static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            ImageView targetView = (ImageView) imageView;
            if (targetView != null && context != null) {
                Glide.with(context).load(path).placeholder(R.drawable.bg_placeholder_card).into(targetView);
            }
        }
    }

    /**
     * Runs on every bind of the header row, so the loader, delay and images are applied again each
     * time the banner is rebound.
     */
    private void initBannerView(ViewHolder holder) {
        holder.mBanner.setImageLoader(new GlideImageLoader());
        if (mBannerImageList != null && mBannerImageList.size() > 0) {
            holder.mCardViewBanner.setRadius(SizeUtils.dp2Px(mContext, RADIUS));
            holder.mBanner.setImages(mBannerImageList);
        }
        // Delay resolution: a config value of 5000 is used as is, while a missing config or a
        // value of 0 yields DELAY_TIME, 3000 ms.
        int delayTimer = 0;
        if (AppConfig.APP_CONFIG.getConfig() != null) {
            delayTimer = AppConfig.APP_CONFIG.getConfig().getBannerPlayDuration();
        }
        if (delayTimer == 0) {
            holder.mBanner.setDelayTime(DELAY_TIME);
        } else {
            holder.mBanner.setDelayTime(delayTimer);
        }
        holder.mBanner.update(mBannerImageList);
    }

    /**
     * Binds one body row. The holder must be a HolderOne for a title row and a HolderTwo
     * otherwise; this holds because getItemViewType picks the holder type from the same isTitle
     * flag.
     */
    private void initFindDataList(@NonNull ViewHolder holder, int position) {
        // Shifts by one for the banner row: adapter position 1 reads mData.get(0), and position 0
        // never reaches this method.
        FindData list = mData.get(position - 1);
        if (list.isTitle) {
            holder.tvTitle.setText(list.title);
            // Both states are set because the title holder may be recycled from a section whose
            // more link had the other visibility.
            if (!list.isMore){
                holder.rl_more.setVisibility(View.GONE);
            } else {
                holder.rl_more.setVisibility(View.VISIBLE);
            }
            // Replaced on each bind. At tap time it reads the title text back from tvTitle and
            // passes it to the column list under the classname key.
            holder.rl_more.setOnClickListener(new ClickRepeat(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("classname", (String) holder.tvTitle.getText());
                HiAnalyticToolsManager.manager.setProductEvent("1012");
                NavController navController = Navigation.findNavController((Activity) holder.rl_more.getContext(), R.id.nav_host_fragment);
                // navigate throws when the action cannot be found from the current destination, so
                // the tap is dropped unless homeFragment is current.
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.homeFragment) {
                    navController.navigate(R.id.action_home_to_columnList, bundle);
                } else {
                    new StringBuilder("navController.getCurrentDestination() value is + ")
                            .append(navController.getCurrentDestination()).toString();
                }
            }));
        } else {
            holder.mLeftPoint.setText(list.leftPoint);
            holder.mLeftDistance.setText(list.leftDistance);
            holder.mLeftName.setText(list.leftName);
            holder.mLeftDes.setText(list.leftDes);
            // Visibility is only set when the left point is non-null; with a null point these
            // views keep whatever state the recycled holder last had.
            if (list.leftPoiWithDistance != null && list.leftPoiWithDistance.getLocation() == null) {
                holder.mLeftGotoMap.setVisibility(View.GONE);
                holder.mLeftDistance.setVisibility(View.GONE);
                holder.mLeftIndicator.setVisibility(View.GONE);
            } else if (list.leftPoiWithDistance != null) {
                holder.mLeftGotoMap.setVisibility(View.VISIBLE);
                holder.mLeftDistance.setVisibility(View.VISIBLE);
                holder.mLeftIndicator.setVisibility(View.VISIBLE);
            }
            // A row with only a left point is recognised by its empty right name. INVISIBLE rather
            // than GONE keeps the right card's space in the layout.
            if (TextUtils.isEmpty(list.rightName)) {
                holder.mRightView.setVisibility(View.INVISIBLE);
            } else {
                holder.mRightView.setVisibility(View.VISIBLE);
            }
            holder.mRightPoint.setText(list.rightPoint);
            holder.mRightDistance.setText(list.rightDistance);
            holder.mRightName.setText(list.rightName);
            holder.mRightDes.setText(list.rightDes);
            if (list.rightPoiWithDistance != null && list.rightPoiWithDistance.getLocation() == null) {
                holder.mRightGotoMap.setVisibility(View.GONE);
                holder.mRightDistance.setVisibility(View.GONE);
                holder.mRightIndicator.setVisibility(View.GONE);
            } else if (list.rightPoiWithDistance != null) {
                holder.mRightGotoMap.setVisibility(View.VISIBLE);
                holder.mRightDistance.setVisibility(View.VISIBLE);
                holder.mRightIndicator.setVisibility(View.VISIBLE);
            }

            // A non-empty URL loads through Glide over the placeholder. Otherwise any pending
            // request is cleared, so a recycled view cannot later show the previous row's image;
            // the right image below follows the same pattern.
            if (!TextUtils.isEmpty(list.leftImage)) {
                Glide.with(mContext)
                        .load(list.leftImage)
                        .placeholder(R.drawable.bg_placeholder_card)
                        .into(holder.mLeftImage);
            } else {
                Glide.with(mContext).clear(holder.mLeftImage);
                holder.mLeftImage.setImageResource(R.drawable.bg_placeholder_card);
            }

            if (!TextUtils.isEmpty(list.rightImage)) {
                Glide.with(mContext)
                        .load(list.rightImage)
                        .placeholder(R.drawable.bg_placeholder_card)
                        .into(holder.mRightImage);
            } else {
                Glide.with(mContext).clear(holder.mRightImage);
                holder.mRightImage.setImageResource(R.drawable.bg_placeholder_card);
            }
            // A card tap records a product event and a point hit, then opens the item details with
            // the point as a parcelable under PoiWithDistance. The lambda captures this bind's
            // row, and the listener is replaced when the holder is rebound.
            holder.mLeftView.setOnClickListener(new ClickRepeat(view -> {
                QueryPoiListResp.PoiWithDistance poiWithDistance = list.leftPoiWithDistance;
                Bundle bundle = new Bundle();
                bundle.putParcelable("PoiWithDistance", poiWithDistance);
                HiAnalyticToolsManager.manager.setProductEvent("1010");
                PoiHitManager.poiHitUpdate(list.leftPoiWithDistance);
                NavController navController = Navigation.findNavController((Activity) holder.mLeftView.getContext(), R.id.nav_host_fragment);
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.homeFragment) {
                    navController.navigate(R.id.action_home_to_itemDetails, bundle);
                } else {
                    new StringBuilder("navController.getCurrentDestination() value is + ")
                            .append(navController.getCurrentDestination()).toString();
                }
            }));
            // Same flow as the left card, reading the right point of the captured row.
            holder.mRightView.setOnClickListener(new ClickRepeat(view -> {
                QueryPoiListResp.PoiWithDistance poiRightWithDistance = list.rightPoiWithDistance;
                Bundle bundle = new Bundle();
                bundle.putParcelable("PoiWithDistance", poiRightWithDistance);
                HiAnalyticToolsManager.manager.setProductEvent("1010");
                PoiHitManager.poiHitUpdate(list.rightPoiWithDistance);
                NavController navController = Navigation.findNavController((Activity) holder.mRightView.getContext(), R.id.nav_host_fragment);
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.homeFragment) {
                    navController.navigate(R.id.action_home_to_itemDetails, bundle);
                } else {
                    new StringBuilder("navController.getCurrentDestination() value is + ")
                            .append(navController.getCurrentDestination()).toString();
                }
            }));
            // The navigation icon passes the displayed left name and the point's UTM coordinates
            // under keys taken from string resources, which the navigation destination must read
            // with the same resources.
            holder.mLeftGotoMap.setOnClickListener(new ClickRepeat(view -> {
                Bundle bundle = new Bundle();
                bundle.putString(mContext.getString(R.string.param_navi_TITLE), list.leftName);
                bundle.putDouble(mContext.getString(R.string.param_navi_UTM_X), list.leftPoiWithDistance.getUtmX());
                bundle.putDouble(mContext.getString(R.string.param_navi_UTM_Y), list.leftPoiWithDistance.getUtmY());
                bundle.putDouble(mContext.getString(R.string.param_navi_UTM_Z), list.leftPoiWithDistance.getUtmZ());

                HiAnalyticToolsManager.manager.setProductEvent("1011");
                PoiHitManager.poiHitUpdate(list.leftPoiWithDistance);
                NavController navController = Navigation.findNavController((Activity) holder.mLeftGotoMap.getContext(), R.id.nav_host_fragment);
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.homeFragment) {
                    navController.navigate(R.id.action_home_to_navigation, bundle);
                } else {
                    new StringBuilder("navController.getCurrentDestination() value is + ")
                            .append(navController.getCurrentDestination()).toString();
                }
            }));
            // Mirror of the left navigation icon, for the right point and name.
            holder.mRightGotoMap.setOnClickListener(new ClickRepeat(view -> {
                Bundle bundle = new Bundle();
                bundle.putString(mContext.getString(R.string.param_navi_TITLE), list.rightName);
                bundle.putDouble(mContext.getString(R.string.param_navi_UTM_X), list.rightPoiWithDistance.getUtmX());
                bundle.putDouble(mContext.getString(R.string.param_navi_UTM_Y), list.rightPoiWithDistance.getUtmY());
                bundle.putDouble(mContext.getString(R.string.param_navi_UTM_Z), list.rightPoiWithDistance.getUtmZ());
                HiAnalyticToolsManager.manager.setProductEvent("1011");
                PoiHitManager.poiHitUpdate(list.rightPoiWithDistance);
                NavController navController = Navigation.findNavController((Activity) holder.mRightGotoMap.getContext(), R.id.nav_host_fragment);
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.homeFragment) {
                    navController.navigate(R.id.action_home_to_navigation, bundle);
                } else {
                    new StringBuilder("navController.getCurrentDestination() value is + ")
                            .append(navController.getCurrentDestination()).toString();
                }
            }));
        }
    }

    /**
     * Handles a tap on the banner page at the given index; an index at or beyond the end of the
     * point list is ignored without recording any event.
     */
    private void onBannerClick(int position) {
        if (mPoiWithDistanceList == null || position >= mPoiWithDistanceList.size()) {
            return;
        }
        // Recorded before the interval check, so this event counts every tap, including the ones
        // the check then drops.
        HiAnalyticToolsManager.manager.setProductEvent("1009");
        QueryPoiListResp.PoiWithDistance poiWithDistance = mPoiWithDistanceList.get(position);

        Bundle bundle = new Bundle();
        bundle.putParcelable("PoiWithDistance", poiWithDistance);
        // Ignore clicks that follow the previous one within TIME_INTERVAL milliseconds
        if (System.currentTimeMillis() - mLastClickTime >= TIME_INTERVAL) {
            // Example: after a tap passes at t = 10000 ms, a tap at 10600 is dropped because the
            // gap is 600, while a tap at 11000 passes because the gap equals TIME_INTERVAL.
            HiAnalyticToolsManager.manager.setProductEvent("1010");
            NavController navController = Navigation.findNavController((Activity) mContext, R.id.nav_host_fragment);
            if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.homeFragment) {
                PoiHitManager.poiHitUpdate(poiWithDistance);
                navController.navigate(R.id.action_home_to_itemDetails, bundle);
            } else {
                new StringBuilder("navController.getCurrentDestination() value is : ")
                        .append(navController.getCurrentDestination()).toString();
            }
            // Stored even when the destination check fails, so a tap made away from home also
            // starts a new interval.
            mLastClickTime = System.currentTimeMillis();
        }
    }

    /**
     * One extra row for the banner header; for example, 6 body rows give a count of 7.
     */
    @Override
    public int getItemCount() {
        return mData.size() + 1;
    }

    /**
     * Example: with mData holding a title row and then an item row, positions 0, 1 and 2 give
     * TYPE_HEADER, VIEW_TYPE_TITLE and VIEW_TYPE_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if(mData.get(position - 1).isTitle) {
            return VIEW_TYPE_TITLE;
        }else{
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Each view type has its own layout and holder subclass. Each subclass fills only the
     * ViewHolder fields of its own layout and leaves the rest null.
     */
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        ViewHolder viewHolder ;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.banner_view, parent, false);
                viewHolder = new HolderHeader(view);
                break;
            case VIEW_TYPE_ITEM:
                view = inflater.inflate(R.layout.item_find, parent, false);
                viewHolder = new HolderTwo(view);
                break;
            case VIEW_TYPE_TITLE:
                view = inflater.inflate(R.layout.classname_title, parent, false);
                viewHolder = new HolderOne(view);
                break;
            default:
                new StringBuilder("Unexpected value: ").append(viewType).toString();
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    /**
     * The header holder gets the banner tap listener and banner setup; every other holder is a
     * body row bound by position.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder instanceof HolderHeader) {
            holder.mBanner.setOnBannerListener(position1 -> onBannerClick(position1));
            initBannerView(holder);
        } else {
            initFindDataList(holder, position);
        }
    }


    /**
     * Payloads are ignored, so a partial update rebinds the whole row just as a full update does.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    /**
     * One holder type is shared by all three layouts. It declares every field any layout needs and
     * the subclasses set only their own, so binding code must read only the fields that match the
     * holder's view type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public Banner mBanner;
        public ViewGroup mLeftView;
        public TextView mRightName;
        public ImageView mLeftImage;
        public TextView mLeftName;
        public CardView mCardViewBanner;
        public ViewGroup mLeftGotoMap;
        public ImageView mLeftIndicator;
        public TextView mLeftDistance;
        public TextView mLeftPoint;
        public TextView mLeftDes;

        public ViewGroup mRightView;
        public ImageView mRightImage;
        public TextView mRightDistance;
        public ImageView mRightIndicator;
        public ViewGroup mRightGotoMap;
        public TextView mRightPoint;
        public TextView mRightDes;

        public TextView tvTitle;
        public ViewGroup rl_more;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
    //Title
    public class HolderOne extends ViewHolder {
        public HolderOne(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.recommend_tile);
            rl_more = (ViewGroup) itemView.findViewById(R.id.rl_more);
        }
    }

    /**
     * Banner row holder: the outer CardView takes the corner radius, and the inner Banner is the
     * carousel.
     */
    public class HolderHeader extends ViewHolder {
        public HolderHeader(View itemView) {
            super(itemView);
            mCardViewBanner = (CardView) itemView.findViewById(R.id.banner);
            mBanner = (Banner) itemView.findViewById(R.id.banner_in);
        }
    }
    /**
     * Body row holder with a left and a right card, each with an image, point text, name,
     * description, distance, location indicator and navigation icon.
     */
    public class HolderTwo extends ViewHolder {
        public HolderTwo(View itemView) {
            super(itemView);
            mLeftView = itemView.findViewById(R.id.left_item_list_card_layout);
            mLeftImage = (ImageView) itemView.findViewById(R.id.left_image);
            mLeftPoint = (TextView) itemView.findViewById(R.id.left_spot_point);
            mLeftIndicator = (ImageView) itemView.findViewById(R.id.left_location_indicator);
            mLeftDistance = (TextView) itemView.findViewById(R.id.left_spot_diatance);
            mLeftGotoMap = itemView.findViewById(R.id.left_spot_navigation);

            new StringBuilder("mLeftGotoMapXXX value is : ")
                    .append(mLeftGotoMap).toString();

            mLeftName = (TextView) itemView.findViewById(R.id.left_spot_name);
            mLeftDes = (TextView) itemView.findViewById(R.id.left_spot_desc);

            mRightView = itemView.findViewById(R.id.right_item_list_card_layout);
            mRightImage = (ImageView) itemView.findViewById(R.id.right_image);
            mRightPoint = (TextView) itemView.findViewById(R.id.right_spot_point);
            mRightGotoMap = itemView.findViewById(R.id.right_spot_navigation);
            new StringBuilder("mRightGotoMapXXX value is : ").append( mRightGotoMap).toString();
            mRightIndicator = (ImageView) itemView.findViewById(R.id.right_location_indicator);
            mRightDistance = (TextView) itemView.findViewById(R.id.right_spot_distance);
            mRightName = (TextView) itemView.findViewById(R.id.right_spot_name);
            mRightDes = (TextView) itemView.findViewById(R.id.right_spot_des);
        }
    }

}
