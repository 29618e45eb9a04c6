/*
 * Shows a discovery screen as a vertical RecyclerView that holds a banner of POIs and, under it,
 * POIs grouped by class with two to a row. onCreate gets the activity-scoped DiscoverViewModel,
 * creates the three backing lists and subscribes to banner, class and connection-status LiveData.
 * initializeView finds the views and builds FindAdapter over those same list objects. Each
 * observer callback then rewrites a list in place and calls notifyDataSetChanged, so the lists
 * must never be reassigned while the adapter uses them. onDestroy clears the lists, drops the
 * observers and clears Glide's memory cache.
 */
package com.huawei.hereto.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.listeners.FindScrollListener;

import com.bumptech.glide.Glide;
import com.huawei.hereto.R;
import com.huawei.hereto.http.model.QueryPoiClassResp;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.ui.main.adapter.FindAdapter;
import com.huawei.hereto.ui.main.javabean.FindData;
import com.huawei.hereto.ui.main.viewmodels.DiscoverViewModel;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {
    public static final String TAG = "FindFragment";

    /**
     * Name that marks which entry of a POI's image list supplies its picture; it is matched with
     * exact, case-sensitive equals.
     */
    public static final String PREVIEW_IMAGE = "previewImage";

    /**
     * 数据对象
     */
    public ArrayList<FindData> mFindPoiList;

    /**
     * 图片地址
     */
    public ArrayList<String> mBannerImageList;

    /**
     * Banner POIs; FindAdapter holds this same instance, so it is only cleared and refilled, never
     * replaced, while the adapter is live.
     */
    public List<QueryPoiListResp.PoiWithDistance> mPoiWithDistanceList;

    public FindAdapter mFindAdapter;

    public DiscoverViewModel mDiscoverViewModel;

    public FrameLayout mFrameLayout;

    public RecyclerView mRecyclerView;

    /**
     * Tells BaseFragment to leave the navigation bar and orientation alone and to use the portrait
     * discovery layout.
     */
    public FindFragment(){
        setNeedHandleNavBar(false);
        setNeedHandleOrientation(false);
        setLayoutViewId(R.layout.sub_fragment_find_home_portrait);
    }


    /**
     * Replaces the banner POIs and rebuilds their image URLs. An entry with null content gets a
     * null image URL, so both lists stay the same length.
     */
    private void getBannerData(List<QueryPoiListResp.PoiWithDistance> poiStringList){
        // Fills the list in place so the adapter's reference sees the new items.
        mPoiWithDistanceList.clear();
        mPoiWithDistanceList.addAll(poiStringList);

        if(mBannerImageList != null){
            mBannerImageList.clear();
        }

        for(int i=0; i<poiStringList.size(); i++){
            QueryPoiListResp.PoiContent content = poiStringList.get(i).getPoiContent();
            if(content == null){
                mBannerImageList.add(null);
                continue;
            }

            // One image URL is added per POI, so banner position i always pairs
            // mBannerImageList[i] with mPoiWithDistanceList[i].
            String imageUrl = getBannerImageList(content);
            mBannerImageList.add(imageUrl);
        }

        mFindAdapter.notifyDataSetChanged();

    }

    /**
     * Walks the whole image list without stopping, so if several images are named previewImage the
     * last one's URL wins. Returns null when none match.
     */
    private String getBannerImageList(QueryPoiListResp.PoiContent content){
        List<QueryPoiListResp.Image> bannerImageList = content.getImageList();
        String bannerImageUrl = null;
        for(int i=0; i<bannerImageList.size(); i++){
            String imageName = bannerImageList.get(i).getName();
            if(PREVIEW_IMAGE.equals(imageName)){
                bannerImageUrl = bannerImageList.get(i).getOriginalImageFile().getDownloadURL();
            }
        }

        return bannerImageUrl;
    }



    private void getClassNameList(List<QueryPoiClassResp.ClassWithPoi> poiClassList){
        // The list is cleared before the empty check, so a null or empty class list leaves no
        // class rows behind.
        mFindPoiList.clear();
        if(poiClassList == null || poiClassList.size() == 0){
            return;
        }

        for (QueryPoiClassResp.ClassWithPoi classWithPoi : poiClassList) {
            // Each class appends its header followed by its paired rows, so class order in the
            // response becomes the order on screen.
            getFindData(classWithPoi.getPoiList(), classWithPoi.getTotal(), classWithPoi.getClassName(), classWithPoi.getMaxRows());
        }

        mFindAdapter.notifyDataSetChanged();
    }

    /**
     * An empty poiList adds nothing, but a null poiList still adds the header with no rows. POIs
     * are paired by index: five POIs give rows (0,1), (2,3) and (4) alone. Null content in either
     * POI ends the class early, keeping the header, the rows collected so far and isMore.
     */
    private void getFindData(List<QueryPoiListResp.PoiWithDistance> poiList, int total, String className, int maxRows){
        if(poiList != null && poiList.size() == 0){
            return;
        }
        ArrayList<FindData> classNameList = new ArrayList<>();
        // Header item that carries the class name; its isMore flag is set further down.
        FindData classNameItem = new FindData(true, className, true);

        mFindPoiList.add(classNameItem);

        // Steps by two because each FindData row holds a pair of POIs.
        for(int i=0; poiList != null && poiList.size()>0 && i < poiList.size(); i=i+2){
            QueryPoiListResp.PoiContent poiContentA = poiList.get(i).getPoiContent();
            if(poiContentA == null) {
                break;
            }
            String distanceA = getDistanceFormat(poiList.get(i).getDistance());
            // True when index i+1 exists. For a size of 5 and i = 4, 4 > 4 is false, so the last
            // POI gets a single-item row.
            if((poiList.size()-1) > i){
                QueryPoiListResp.PoiContent poiContentB = poiList.get(i+1).getPoiContent();
                if(poiContentB == null) {
                    break;
                }
                String distanceB = getDistanceFormat(poiList.get(i+1).getDistance());

                // Every POI gets the same fixed rating label "4.3分", whatever the data says.
                FindData findData = new FindData(poiList.get(i), getOriginalImageFiles(poiContentA), "4.3分", distanceA,
                        poiList.get(i).getTitle(), poiContentA.getDescription(), poiList.get(i+1),
                        getOriginalImageFiles(poiContentB), "4.3分", distanceB, poiList.get(i+1).getTitle(),
                        poiContentB.getDescription());
                classNameList.add(findData);
            } else {
                FindData findData = new FindData(poiList.get(i), getOriginalImageFiles(poiContentA), "4.3分", distanceA,
                        poiList.get(i).getTitle(), poiContentA.getDescription());
                classNameList.add(findData);
            }
        }

        // Each row shows two POIs, so maxRows rows hold maxRows*2 of them. With maxRows 3, a total
        // of 7 sets isMore and a total of 6 clears it. The last element is still the header added
        // above, because the rows are appended after this.
        if(total > (maxRows * 2)){
            mFindPoiList.get(mFindPoiList.size()-1).isMore = true;
        } else {
            mFindPoiList.get(mFindPoiList.size()-1).isMore = false;
        }

        mFindPoiList.addAll(classNameList);

        // classNameList is local, so clearing it after addAll has no effect on mFindPoiList.
        classNameList.clear();
    }

    /**
     * 获取图片地址
     */
    private String getOriginalImageFiles(QueryPoiListResp.PoiContent poiContent) {
        // Unlike getBannerImageList, this returns the first previewImage match and stops there.
        if (poiContent == null) {
            return null;
        }

        List<QueryPoiListResp.Image> imageList = poiContent.getImageList();

        for (QueryPoiListResp.Image image2 : imageList) {
            String imageName = image2.getName();
            if(PREVIEW_IMAGE.equals(imageName)){
                return image2.getOriginalImageFile().getDownloadURL();
            }
        }

        return null;
    }


    /**
     * More than three digits means 1000 or more for a non-negative distance. That value is shown
     * in km with two decimals, so 1500 gives "1.50km" and 25000 gives "25.00km", while 999 stays
     * "999m".
     */
    private String getDistanceFormat(int distance) {
        String distanceString = String.valueOf(distance);
        int distanceLength = distanceString.length();
        if(distanceLength > 3) {
            DecimalFormat df = new DecimalFormat("#.00");
            String d = df.format(distance / 1000.0);

            return d + "km";
        }

        return distance + "m";
    }


    /**
     * Shows the find frame while the connection status is true and removes it from layout while it
     * is false.
     */
    private void getStatus(Boolean connectStatus){
        if(connectStatus){
            mFrameLayout.setVisibility(View.VISIBLE);
        } else {
            mFrameLayout.setVisibility(View.GONE);
        }
    }




    private void initView(View view) {
        mFrameLayout = view.findViewById(R.id.sub_frame_find_home);
        mRecyclerView = view.findViewById(R.id.find_RecyclerView);
    }

    private void initRecycleView(){
        // The adapter is built once and reused if the view is created again, so it keeps its
        // references to the original lists.
        if(mFindAdapter == null){
            mFindAdapter = new FindAdapter(mActivity, mFindPoiList, this.mBannerImageList, mPoiWithDistanceList);
        }

        LinearLayoutManager layoutManager = new VerticalLinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mFindAdapter);
        // Fixed size tells RecyclerView that content changes never resize the view itself, so it
        // skips a full relayout.
        mRecyclerView.setHasFixedSize(true);

        // FindScrollListener receives the fragment so it can act on the fragment's state.
        mRecyclerView.addOnScrollListener(new FindScrollListener(this));
    }

    /**
     * Uses the fragment as lifecycle owner, so callbacks arrive only while it is at least started.
     * They are removed by hand in onDestroy.
     */
    private void initObservers() {
        mDiscoverViewModel.getBannerList().observe( this,
                this::getBannerData
        );

        mDiscoverViewModel.getClassList().observe( this,
                this::getClassNameList
        );

        mDiscoverViewModel.getConnectStatus().observe( this,
                this::getStatus
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to the activity, so other fragments of the same activity get
        // this same instance and its data.
        mDiscoverViewModel = ViewModelProviders.of(mActivity).get(DiscoverViewModel.class);
        mBannerImageList = new ArrayList<>();
        mPoiWithDistanceList = new ArrayList<>();
        mFindPoiList = new ArrayList<>();

        initObservers();

    }

    @Override
    public void initializeView(View rootView) {
        initView(rootView);

        initRecycleView();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reports the analytics product event each time the fragment resumes.
        HiAnalyticToolsManager.manager.setProductEvent("1003");
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Frees Glide's in-memory bitmap cache for the whole activity context, not only the images
        // of this fragment.
        Glide.get(mActivity).clearMemory();

        if(mPoiWithDistanceList != null){
            mPoiWithDistanceList = null;
        }
        if(mFindPoiList != null){
            mFindPoiList.clear();
        }
        if(mBannerImageList != null){
            mBannerImageList.clear();
        }

        // The ViewModel outlives this fragment because it is activity-scoped, so these observers
        // are detached explicitly.
        mDiscoverViewModel.getBannerList().removeObservers(this);
        mDiscoverViewModel.getClassList().removeObservers(this);
        mDiscoverViewModel.getConnectStatus().removeObservers(this);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();

    }

    /**
     * Vertical, non-reversed layout manager; canScrollVertically only defers to
     * LinearLayoutManager.
     */
    private static class VerticalLinearLayoutManager extends LinearLayoutManager {

        public VerticalLinearLayoutManager(Context context){
            super(context, RecyclerView.VERTICAL, false);
        }

        @Override
        public boolean canScrollVertically() {
            return super.canScrollVertically();
        }

    }

}
