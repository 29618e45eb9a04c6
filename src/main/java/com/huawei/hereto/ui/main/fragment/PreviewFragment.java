/*
 * Shows a swipeable full-screen preview of photos and videos, with a header showing the current
 * item's date and a bottom bar for sharing and deleting. Each media list emitted by
 * MediaViewModel's LiveData reaches initData. initData picks the selected item, from the "photo"
 * argument or from the view model's chosen media, builds one ImageFragment or VideoFragment per
 * item and hands them to the pager. onPageSelected then keeps mIndex, the date labels and the
 * chosen media in step. Tapping a page toggles the chrome, the share button swaps the bar for a
 * sliding list of share targets, and delete goes through a bottom dialog to deletePicture. Flags
 * such as timeAndBackUi, shareSign and isShareListShow are fields, so initUI can restore the same
 * chrome whenever the view is recreated for portrait or landscape.
 */
package com.huawei.hereto.ui.main.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.fragment.listeners.PreviewAlphaAnimationListener;
import app.fragment.listeners.PreviewBackCallback;
import app.fragment.listeners.PreviewEnableAnimationListener;
import app.fragment.listeners.PreviewResetAnimationListener;
import app.fragment.listeners.PreviewTranslateAnimationListener;

import common.util.text.builder.LogBuilder;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.adapter.PreFragmentAdapter;
import com.huawei.hereto.ui.main.adapter.PreShareAdapter;
import com.huawei.hereto.ui.main.javabean.MediaData;
import com.huawei.hereto.ui.main.javabean.ShareRecyclerViewModel;
import com.huawei.hereto.ui.main.viewmodels.MediaViewModel;
import com.huawei.hereto.ui.main.viewmodels.PhotoViewModel;
import com.huawei.hereto.ui.main.views.PreViewPager;
import com.huawei.hereto.ui.main.views.SpacesItemDecoration;
import com.huawei.hereto.ui.views.ClickRepeat;
import com.huawei.hereto.utils.FileUtil;
import com.huawei.hereto.utils.ScreenUtils;
import com.huawei.hereto.utils.ShareUtil;
import com.huawei.hereto.utils.SizeUtils;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for the share and delete buttons and as the pager's page listener.
 * mActivity, the orientation flag and isBottomViewHide are not declared here and come from the
 * base class.
 */
public class PreviewFragment extends BaseFragment implements View.OnClickListener,
    ViewPager.OnPageChangeListener {
    public static final String TAG = "PreviewFragment";

    public ImageView mPreBack;

    public TextView mCalendar, mYears;

    public RecyclerView mShareRecyclerView;

    public LinearLayout mShare;

    public RelativeLayout llShareList, mBackView, mBottomView;

    /**
     * Menu entries shown in the share list. mPreShareAdapter holds this same list, so
     * initBottomData clears and refills it in place rather than replacing it.
     */
    public List<ShareRecyclerViewModel> mDatas = new ArrayList<>();
    /**
     * Path that the share menu and the initial selection are built for. It stays null until
     * initData resolves it, and both initData and initUiData skip building pages while it is null.
     */
    public String path;
    public boolean isPhoto;
    /**
     * Time of the last accepted delete click, used by onClick for its 500 ms debounce.
     */
    public long lastClick = 0;

    public MediaViewModel mMediaViewModel;

    public DeleteDialog mDeleteDialog;

    /**
     * Media shown by the pager, in page order. initData replaces it with a new list on each run
     * and deletePicture shrinks it; its indices match fragments except during the 300 ms after a
     * delete.
     */
    public List<MediaData> mMedias;

    public PreFragmentAdapter mPreFragmentAdapter;

    public LinearLayout mDelete;

    public PreViewPager mPreviewPhoto;

    /**
     * mIndex is the current page. count is the position of path found by initSelectPhotoIdex, and
     * a count of zero tells initPhotoData to fill the date labels itself.
     */
    public int mIndex, count;

    public PreShareAdapter mPreShareAdapter;

    /**
     * One page fragment per entry of mMedias, in the same order, built by initPhotoData.
     */
    public List<Fragment> fragments;

    public PhotoViewModel mPhotoViewModel;

    /**
     * Timestamp of the initially selected media, used for the date labels when that media is the
     * first page.
     */
    public long lastModified;

    public RelativeLayout mRootView;

    /**
     * Status bar placeholder params created in adapterStatusBar and resized again in
     * onConfigurationChanged.
     */
    public RelativeLayout.LayoutParams params;

    /**
     * Stored params of the navigation bar placeholders, kept so handlerBottomView and
     * setNavigationBarColor can resize them. initNaviBar sets only the one for the current
     * orientation, so the other may still be null.
     */
    public  ViewGroup.LayoutParams layoutParams,layoutParamsLand;

    public View mViewStatus,mViewNavigation,mViewNavigationLand;
    public LinearLayoutManager layoutManager;
    public NavController navController;
    public OnBackPressedCallback onBackPressedCallback;

    /**
     * Set by a delete click and cleared when deletePicture finishes or finds the file missing.
     * While it is set, a settling scroll keeps the delete button disabled.
     */
    public boolean isDelete;

    public SpacesItemDecoration itemDecoration, itemDecorationLand;


    /**
     * shareSign records whether the share list is up and timeAndBackUi whether the header and
     * bottom bar are shown, so initUI can rebuild the same state. isEnableItem gates page taps,
     * and isShareListShow decides whether back and page taps close the share list.
     */
    public boolean shareSign = false, timeAndBackUi = true, isEnableItem = true,
            isShareListShow;

    /**
     * Tells the base class to handle the navigation bar and which layout to inflate for each
     * orientation.
     */
    public PreviewFragment() {
        setNeedHandleNavBar(true);
        setPortraitViewId(R.layout.fragment_preview);
        setLandscapeViewId(R.layout.fragment_preview_land);
    }

    /**
     * Hides both generic navigation bar placeholders before the base class continues. This screen
     * sizes its own placeholders, which initUI looks up instead.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.adapterView).setVisibility(View.GONE);
        view.findViewById(R.id.adapterView_land).setVisibility(View.GONE);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Sizes the status bar placeholder: in portrait it spans the width and takes the status bar
     * height, in landscape it takes that value as its width. It must run before initUI, which sets
     * mViewStatus's colour.
     */
    private void adapterStatusBar(View view) {
        mViewStatus = view.findViewById(R.id.status_bar_view);
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        if (isScreenOrientationPortrait){
            params.height = ScreenUtils.getStatusBarHeight(mActivity);
        }else {
            params.width = ScreenUtils.getStatusBarHeight(mActivity);
        }

        mViewStatus.setLayoutParams(params);
    }

    /**
     * Toggles between showing the header and bottom bar on white and hiding them on black,
     * choosing by mBackView's current visibility. timeAndBackUi records the result so initUI can
     * restore it, and share and delete are disabled while the chrome is hidden. In landscape
     * mBottomView is left unchanged, and only the header and the side placeholder change.
     */
    private void changeFullScreen() {
        if (isScreenOrientationPortrait) {
            if (mBackView.getVisibility() == View.VISIBLE) {
                mBackView.setVisibility(View.INVISIBLE);
                mBottomView.setVisibility(View.INVISIBLE);
                mViewStatus.setBackgroundColor(Color.TRANSPARENT);
                mViewNavigation.setBackgroundColor(Color.TRANSPARENT);
                mRootView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.black));
                timeAndBackUi = false;

                disEnableClick();
            } else {
                mBackView.setVisibility(View.VISIBLE);
                mBottomView.setVisibility(View.VISIBLE);
                mViewStatus.setBackgroundColor(Color.WHITE);

                navigationBarColor(mViewNavigation);

                mRootView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                timeAndBackUi = true;
                enableClick();
            }
        } else {
            if (mBackView.getVisibility() == View.VISIBLE) {
                mBackView.setVisibility(View.INVISIBLE);
                mViewStatus.setBackgroundColor(Color.BLACK);
                mViewNavigationLand.setBackgroundColor(Color.TRANSPARENT);

                mRootView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.black));
                timeAndBackUi = false;
                disEnableClick();
            } else {
                mViewStatus.setBackgroundColor(Color.WHITE);
                mBackView.setVisibility(View.VISIBLE);
                mViewNavigationLand.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.translucent_white_100));

                mRootView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                timeAndBackUi = true;
                enableClick();
            }
        }
    }

    /**
     * Positions the delete button. Portrait gets no right margin; landscape gets 50 dp, plus the
     * navigation bar size while that bar is shown. For example, if dp2Px gives 150 and the bar is
     * 126 pixels, the margin is 276.
     */
    private void deleteDirectionLayout() {
        LinearLayout.LayoutParams deleteParamsTmp = (LinearLayout.LayoutParams) mDelete.getLayoutParams();
        if (isScreenOrientationPortrait) {
            deleteParamsTmp.rightMargin = 0;
            mDelete.setLayoutParams(deleteParamsTmp);
        } else {
            if (isBottomViewHide) {
                deleteParamsTmp.rightMargin = SizeUtils.dp2Px(mActivity, 50);
                mDelete.setLayoutParams(deleteParamsTmp);
            } else {
                int dp2Px = SizeUtils.dp2Px(mActivity, 50);
                deleteParamsTmp.rightMargin = dp2Px + ScreenUtils.getNavBarHeight(mActivity);
                mDelete.setLayoutParams(deleteParamsTmp);
            }
        }
    }

    /**
     * Called by DeleteDialog's confirm button with the current list and page index.
     */
    public interface DeletePictureListener {
        void onDeleteEvent(List<MediaData> medias, int index);
    }

    /**
     * Called by DeleteDialog's cancel button.
     */
    public interface DeletePictureCancel {
        void onDeleteCancel();
    }

    /**
     * Re-enables the share button that onClick disabled when the dialog opened.
     */
    public DeletePictureCancel mDeleteCancel = () -> mShare.setEnabled(true);

    /**
     * Ignores an index past the end of the list, which can happen when mIndex is stale after
     * earlier deletes.
     */
    public DeletePictureListener mDeleteListener = (medias, index) -> {
        if (index < medias.size()) {
            deletePicture(index);
        }
    };

    /**
     * Deletes the media at position from storage and from the pager. The pager first moves to a
     * neighbour, then the storage entry is deleted and the list and view model are updated at
     * once. The page fragment itself is removed 300 ms later, and the screen closes when the last
     * item is gone.
     */
    private void deletePicture(final int position) {

        MediaData media = mMedias.get(position);
        File file = new File(media.getPath());
        // If the file is already gone from disk, the delete stops here and the state set by
        // onClick is cleared.
        if (!file.exists()){
            isDelete = false;
            mShare.setEnabled(true);
            String text = mActivity.getString(R.string.share_picture_not_exist);
            try {
                Toast.makeText(mActivity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.getMessage();
            }
            return;
        }

        // Moves to the next page, or to the previous one when the last page is being deleted, so
        // the page being removed is off screen. With three items, deleting index 2 shows index 1.
        if (position < mMedias.size() - 1) {
            mPreviewPhoto.setCurrentItem(position + 1);
        } else {
            mPreviewPhoto.setCurrentItem(position - 1);
        }

        // Removes the page only after the pager has had time to move. Each step rechecks for null
        // because the view may be destroyed by then. During this delay, fragments holds one more
        // entry than mMedias.
        mPreviewPhoto.postDelayed(() -> {
            isDelete = false;
            if (mShare != null){
                mShare.setEnabled(true);
            }
            if (fragments == null) {
                return;
            }
            if (fragments.isEmpty()){
                return;
            }
            fragments.remove(position);
            if (mPreFragmentAdapter == null){
                return;
            }
            mPreFragmentAdapter.updateData(fragments);
        }, 300);

        try {
            // Deletes through the image or the video MediaStore table, chosen by type, by matching
            // the DATA column to the path. If no row matches, the file is deleted directly.
            int result = mActivity.getContentResolver().delete(media.getType() == 0 ?
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI :
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + " = ?", new String[]{media.getPath()});
            if (result == 0){
                FileUtil.deleteFile(media.getPath());
            }
        } catch (RuntimeException e) {
            e.toString();
        } catch (Exception e) {
            e.toString();
        }
        mMedias.remove(media);
        mMediaViewModel.removeMediaData(media);

        // Asks PhotoViewModel to scan the path with a MIME type chosen by type, so the media index
        // reflects the removal.
        mPhotoViewModel.scanFile(media.getPath(),media.getType() == 0 ? new String[]{"image/jpg"} : new String[]{"video/mp4"});
        // Leaves the preview once nothing remains, but only if the preview is still the current
        // destination.
        if (mMedias.size() == 0 && navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.previewFragment){
            navController.popBackStack();
            return;
        }
        LogBuilder.log("deletePicture| ").append(mMedias.size()).append("| ").append(position).toString();
    }

    /**
     * Looks up the views for the inflated layout, adjusts the landscape margins, and restores the
     * header, share list and button states from the flags. It then wires the share menu and
     * buttons. It runs on every view creation, so state is kept in fields rather than in views.
     */
    private void initUI(View view) {
        if (isScreenOrientationPortrait){
            // Only the placeholder for the current orientation is looked up; the other field keeps
            // whatever it held before.
            mViewNavigation = view.findViewById(R.id.adapterView_pre);
        }else {
            mViewNavigationLand = view.findViewById(R.id.adapterView_land_pre);
        }

        navController = Navigation.findNavController(mActivity, R.id.nav_host_fragment);
        mRootView = view.findViewById(R.id.fragment_preview_root_view);

        mBackView = view.findViewById(R.id.back_view);
        mBottomView = view.findViewById(R.id.bottom_view);
        mShare = view.findViewById(R.id.share_ll);
        mDelete = view.findViewById(R.id.delete_data);
        deleteDirectionLayout();

        mYears = view.findViewById(R.id.years);
        mCalendar = view.findViewById(R.id.calendar);

        mPreBack = view.findViewById(R.id.preview_back);

        // In landscape the status bar placeholder takes the status bar height as its width, so the
        // back button is moved in from the left edge by that amount.
        RelativeLayout.LayoutParams mPreBackParams = (RelativeLayout.LayoutParams) mPreBack.getLayoutParams();
        if (!isScreenOrientationPortrait){
            int statusBar = ScreenUtils.getStatusBarHeight(mActivity);
            mPreBackParams.leftMargin = statusBar;
            mPreBack.setLayoutParams(mPreBackParams);
        }

        // The back arrow calls shareWindow, which closes the share list when it is open and
        // otherwise leaves the preview.
        mPreBack.setOnClickListener(new ClickRepeat(v -> shareWindow()));
        llShareList = view.findViewById(R.id.ll_share_list_pre);
        mPreviewPhoto = view.findViewById(R.id.preview_photo);
        mPreviewPhoto.addOnPageChangeListener(this);

        mShareRecyclerView = view.findViewById(R.id.share_recycler_view);

        RelativeLayout.LayoutParams mPreShareParams = (RelativeLayout.LayoutParams) mShareRecyclerView.getLayoutParams();
        if (!isScreenOrientationPortrait){
            int statusBar = ScreenUtils.getStatusBarHeight(mActivity) + SizeUtils.dp2Px(mActivity,6);
            mPreShareParams.leftMargin = statusBar;
            mShareRecyclerView.setLayoutParams(mPreShareParams);
        }

        // Horizontal list of share targets.
        layoutManager = new LinearLayoutManager(mActivity);
        mShareRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Restores the chrome state recorded by changeFullScreen, using the same colours it sets.
        if (isScreenOrientationPortrait) {
            if (timeAndBackUi) {
                mBackView.setVisibility(View.VISIBLE);
                mBottomView.setVisibility(View.VISIBLE);
                mViewStatus.setBackgroundColor(Color.WHITE);

                navigationBarColor(mViewNavigation);

                mRootView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            } else {
                mBackView.setVisibility(View.INVISIBLE);
                mBottomView.setVisibility(View.INVISIBLE);
                mViewStatus.setBackgroundColor(Color.TRANSPARENT);
                mViewNavigation.setBackgroundColor(Color.TRANSPARENT);
                mRootView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.black));
            }
        } else {
            if (timeAndBackUi) {
                mViewStatus.setBackgroundColor(Color.WHITE);
                mBackView.setVisibility(View.VISIBLE);
                mViewNavigationLand.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.translucent_white_100));

                mRootView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            } else {
                mBackView.setVisibility(View.INVISIBLE);
                mViewStatus.setBackgroundColor(Color.BLACK);
                mViewNavigationLand.setBackgroundColor(Color.TRANSPARENT);
                mRootView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.black));
            }
        }


        // Each spacing decoration is created and added only while its field is still null.
        if (isScreenOrientationPortrait) {
            if (itemDecoration == null) {
                itemDecoration = new SpacesItemDecoration(SizeUtils.dp2Px(mActivity,20));
                mShareRecyclerView.addItemDecoration(itemDecoration);
            }
        } else {
            if (itemDecorationLand == null){
                itemDecorationLand = new SpacesItemDecoration(SizeUtils.dp2Px(mActivity,20));
                mShareRecyclerView.addItemDecoration(itemDecorationLand);
            }
        }

        // Restores the share list state. While the list is shown, share and delete are hidden and
        // disabled and the pager gets setDisable(false), the same values onClick sets when the
        // list opens.
        if (shareSign) {
            llShareList.setVisibility(View.VISIBLE);
            mShare.setVisibility(View.INVISIBLE);
            mDelete.setVisibility(View.INVISIBLE);
            mPreviewPhoto.setDisable(false);
            mShare.setEnabled(false);
            mDelete.setEnabled(false);
        } else {
            llShareList.setVisibility(View.INVISIBLE);
            mShare.setVisibility(View.VISIBLE);
            mDelete.setVisibility(View.VISIBLE);
            mPreviewPhoto.setDisable(true);
            mShare.setEnabled(true);
            mDelete.setEnabled(true);
        }

        // The adapter reads mDatas, which initBottomData fills later.
        mPreShareAdapter = new PreShareAdapter(mActivity, mDatas);
        mShareRecyclerView.setAdapter(mPreShareAdapter);
        // Click positions follow the order built by initBottomData. A photo has eight entries, 0
        // to 7, and 7 opens the system chooser. A video lacks the second entry, so the later
        // targets move up by one and the chooser is at 6.
        mPreShareAdapter.setRecyclerItemClickListener(position -> {
            LogBuilder.log("position = ",position);
            // The extension check is case sensitive: only a path ending exactly in .mp4 counts as
            // a video.
            isPhoto = !path.substring(path.lastIndexOf(".")).equals(".mp4");
            Intent mIntent = new Intent(Intent.ACTION_SEND);
            File file = new File (path);
            // Shows a toast instead of sharing when the file has been removed from disk.
            if (!file.exists()){
                String text = mActivity.getString(R.string.share_picture_not_exist);
                try {
                    Toast.makeText(mActivity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.getMessage();
                }
                return;
            }

            if (isPhoto) {
                switch (position) {
                    case 0:
                        ShareUtil.shareToWeChat(mActivity, path, "image/*");
                        break;
                    case 1:
                        ShareUtil.shareToWeChatFriend(mActivity, path, "image/*");
                        break;
                    case 2:
                        ShareUtil.shareToWeibo(mActivity, path, "image/*");
                        break;
                    case 3:
                        ShareUtil.shareToQQ(mActivity, path, "image/*");
                        break;
                    case 4:
                        ShareUtil.shareToQZone(mActivity, path, "image/*");
                        break;
                    case 5:
                        ShareUtil.shareToKuaiShou(mActivity, path, "image/*");
                        break;
                    case 6:
                        ShareUtil.shareToDouYin(mActivity, path, "image/*");
                        break;
                    case 7:
                        // Shares a content URI for the file through the system chooser.
                        mIntent.setType("image/*");
                        mIntent.putExtra(Intent.EXTRA_STREAM, ShareUtil.getImageContentUri(mActivity, file));
                        try {
                            startActivity(Intent.createChooser(mIntent, getString(R.string.share)));
                        } catch (Exception e) {
                        }
                        break;
                    default:
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        ShareUtil.shareToWeChat(mActivity, path, "video/*");
                        break;
                    case 1:
                        ShareUtil.shareToWeibo(mActivity, path, "video/*");
                        break;
                    case 2:
                        ShareUtil.shareToQQ(mActivity, path, "video/*");
                        break;
                    case 3:
                        ShareUtil.shareToQZone(mActivity, path, "video/*");
                        break;
                    case 4:
                        ShareUtil.shareToKuaiShou(mActivity, path, "video/*");
                        break;
                    case 5:
                        ShareUtil.shareToDouYin(mActivity, path, "video/*");
                        break;
                    case 6:
                        mIntent.setType("video/*");
                        mIntent.putExtra(Intent.EXTRA_STREAM,ShareUtil.getVideoContentUri(mActivity, file));
                        try {
                            startActivity(Intent.createChooser(mIntent, getString(R.string.share)));
                        } catch (Exception e) {
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mShare.setOnClickListener(this);
        mDelete.setOnClickListener(this);
    }

    /**
     * Receives the navigation bar's visibility and the orientation, stores both and repositions
     * the delete button. It then collapses the matching placeholder to zero or sizes it to the
     * navigation bar. A null params field means initNaviBar never stored it for that orientation,
     * and that placeholder is skipped.
     */
    @Override
    public void handlerBottomView(boolean isBottomViewHide, boolean isPortrait) {
        this.isBottomViewHide = isBottomViewHide;
        this.isScreenOrientationPortrait = isPortrait;

        deleteDirectionLayout();
        if (isBottomViewHide) {
            if (layoutParams != null) {
                layoutParams.height = 0;
                mViewNavigation.setLayoutParams(layoutParams);
            }
            if (layoutParamsLand != null) {
                layoutParamsLand.width = 0;
                mViewNavigationLand.setLayoutParams(layoutParamsLand);
            }
        } else {
            if (isPortrait){
                navigationBarColor(mViewNavigation);

                if (layoutParams != null) {
                    layoutParams.height = ScreenUtils.getNavBarHeight(mActivity);
                    mViewNavigation.setLayoutParams(layoutParams);
                }
            }else {
                if (layoutParamsLand != null) {
                    layoutParamsLand.width = ScreenUtils.getNavBarHeight(mActivity);
                    mViewNavigationLand.setLayoutParams(layoutParamsLand);
                }
            }
        }
    }

    /**
     * Colours a navigation bar placeholder: translucent white when the bar is hidden, the preview
     * bottom colour otherwise. A null view is ignored, which happens when the placeholder for this
     * orientation was never looked up.
     */
    private void navigationBarColor(View view){
        if (view == null){
            return;
        }
        if (isBottomViewHide){
            view.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.translucent_white_100));
        }else {
            view.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.preview_bottom_color));
        }
    }

    /**
     * Used after a rotation. When the navigation bar is shown, it sizes the given placeholder to
     * the bar and colours it to match the header, or makes it transparent when the header is
     * hidden. Any view other than mViewNavigation is treated as the landscape placeholder.
     */
    private void setNavigationBarColor(View view){
        if (view == null){
            return;
        }
        if (isBottomViewHide){
            return;
        }
        if (view == mViewNavigation){
            layoutParams.height = ScreenUtils.getNavBarHeight(mActivity);
            mViewNavigation.setLayoutParams(layoutParams);
        }else {
            layoutParamsLand.width = ScreenUtils.getNavBarHeight(mActivity);
            mViewNavigationLand.setLayoutParams(layoutParamsLand);
        }

        if (mBackView.getVisibility() == View.VISIBLE){
            if (isScreenOrientationPortrait){
                navigationBarColor(view);
            }else {
                view.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.translucent_white_100));
            }
        }else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Registers the back handler only once, bound to this fragment's lifecycle so the dispatcher
     * drops it when the fragment is destroyed.
     */
    private void setOnBackPressedCallback() {
        if (onBackPressedCallback == null) {
            onBackPressedCallback = new PreviewBackCallback(this, true);
            requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        }
    }

    /**
     * Disables share and delete but leaves the back arrow usable.
     */
    public final void disEnableClick() {
        mPreBack.setEnabled(true);
        mShare.setEnabled(false);
        mDelete.setEnabled(false);
    }

    public final void enableClick() {
        mPreBack.setEnabled(true);
        mShare.setEnabled(true);
        mDelete.setEnabled(true);
    }

    /**
     * With the share list hidden, pops the preview if it is the current destination and otherwise
     * only logs the destination. With the list shown, it closes the list and calls
     * setDisable(true) on the pager instead.
     */
    public final void shareWindow() {
        if (!isShareListShow) {
            if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.previewFragment){
                navController.popBackStack();
            }else {
                LogBuilder.log("navController.getCurrentDestination() value is : ").append(navController.getCurrentDestination()).toString();
            }
        } else {
            isShareListShow = false;
            mPreviewPhoto.setDisable(true);
            hideTranslateAction(llShareList);
        }
    }

    /**
     * Slides a view up over 200 ms, from one full height below its place into position. shareSign
     * is set as soon as the animation starts, and the listener receives this fragment and the
     * view.
     */
    public final void showTranslateAction(View view) {
        if (view == null) {
            return;
        }

        final Animation preAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        preAnim.setDuration(200);
        preAnim.setInterpolator(new AccelerateInterpolator());
        preAnim.setAnimationListener(new PreviewEnableAnimationListener(this, view));
        view.startAnimation(preAnim);
        shareSign = true;
    }

    /**
     * Slides a view over 200 ms from a tenth of its height below its place to a full height below.
     * Page taps stay blocked through isEnableItem from this point.
     */
    private void hideTranslateAction(View view) {
        if (view == null) {
            return;
        }
        final Animation preAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, (float) 0.1,
                Animation.RELATIVE_TO_SELF, 1.0f);
        preAnim.setDuration(200);
        preAnim.setInterpolator(new AccelerateInterpolator());
        preAnim.setAnimationListener(new PreviewAlphaAnimationListener(this, view));
        view.startAnimation(preAnim);
        shareSign = false;
        isEnableItem = false;
    }

    /**
     * Fades a view in over 200 ms, and fillAfter keeps it fully visible after the animation ends.
     */
    public final void showAlphaAction(View view) {
        if (view == null) {
            return;
        }
        final Animation preAnim = new AlphaAnimation(0.0f, 1.0f);
        preAnim.setDuration(200);
        preAnim.setFillAfter(true);
        preAnim.setInterpolator(new AccelerateInterpolator());
        preAnim.setAnimationListener(new PreviewResetAnimationListener(this, view));
        view.startAnimation(preAnim);
    }

    /**
     * Fades a view out over 200 ms, and fillAfter keeps it transparent afterwards. onClick runs
     * this on share and delete when the share list opens, and the listener receives each view.
     */
    private void hideAlphaAction(View view) {
        if (view == null) {
            return;
        }
        final Animation preAnim = new AlphaAnimation(1.0f, 0.0f);
        preAnim.setDuration(200);
        preAnim.setFillAfter(true);
        preAnim.setInterpolator(new AccelerateInterpolator());
        preAnim.setAnimationListener(new PreviewTranslateAnimationListener(this, view));
        view.startAnimation(preAnim);
    }

    /**
     * Rebuilds the share menu for path, based on its extension: eight entries for a photo, seven
     * for a video, which lacks the second entry. The order must match the switch in initUI's click
     * listener. path must contain a dot, because substring is given the index that lastIndexOf
     * returns.
     */
    private void initBottomData() {
        mDatas.clear();
        int index = path.lastIndexOf(".");
        String str = path.substring(index);

        ShareRecyclerViewModel menuBean1 = new ShareRecyclerViewModel();
        menuBean1.setmIcon(R.drawable.ic_weixin_icon);
        menuBean1.setmCategory(R.string.share_to_weixin_friends);
        mDatas.add(menuBean1);

        if (!str.equals(".mp4")) {
            ShareRecyclerViewModel menuBean2 = new ShareRecyclerViewModel();
            menuBean2.setmIcon(R.drawable.ic_pengyouquan_icon);
            menuBean2.setmCategory(R.string.share_to_friends_circle);
            mDatas.add(menuBean2);
        }

        ShareRecyclerViewModel menuBean3 = new ShareRecyclerViewModel();
        menuBean3.setmIcon(R.drawable.ic_weibo_icon);
        menuBean3.setmCategory(R.string.share_to_weibo);
        mDatas.add(menuBean3);

        ShareRecyclerViewModel menuBean4 = new ShareRecyclerViewModel();
        menuBean4.setmIcon(R.drawable.ic_qq_icon);
        menuBean4.setmCategory(R.string.share_to_qq);
        mDatas.add(menuBean4);

        ShareRecyclerViewModel menuBean5 = new ShareRecyclerViewModel();
        menuBean5.setmIcon(R.drawable.ic_qqkongjian_icon);
        menuBean5.setmCategory(R.string.share_to_qq_kongjian);
        mDatas.add(menuBean5);

        ShareRecyclerViewModel menuBean6 = new ShareRecyclerViewModel();
        menuBean6.setmIcon(R.drawable.ic_kuaishou_icon);
        menuBean6.setmCategory(R.string.share_to_kuaisou);
        mDatas.add(menuBean6);

        ShareRecyclerViewModel menuBean7 = new ShareRecyclerViewModel();
        menuBean7.setmIcon(R.drawable.ic_douyin_icon);
        menuBean7.setmCategory(R.string.share_to_douyin);
        mDatas.add(menuBean7);

        ShareRecyclerViewModel menuBean8 = new ShareRecyclerViewModel();
        menuBean8.setmIcon(R.drawable.ic_gengduo_icon);
        menuBean8.setmCategory(R.string.share_to_huawei_more);
        mDatas.add(menuBean8);

        mPreShareAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on each media list emission. Without arguments, it previews the whole list and selects
     * the media the view model marks as chosen. With arguments, it previews only the file named by
     * the "photo" key, found by its path and modification time. If no media is found while the
     * preview is current it pops back; otherwise it finds the selected index and rebuilds the
     * pages.
     */
    private void initData(List<MediaData> medias) {
        final Bundle bundle = getArguments();
        mMedias = new ArrayList<>();
        if (bundle == null) {
            mMedias.clear();
            if (medias.size() > 0) {
                mMedias.addAll(medias);
            }
            MediaData mediaData = this.mMediaViewModel.getChosedMedia();
            if (mediaData == null && navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.previewFragment) {
                navController.popBackStack();
                return;
            } else if (mediaData != null) {
                // A chosen media with no path gives an empty path, which still passes the later
                // null check.
                path = mediaData.getPath() == null ? "" : mediaData.getPath();
                lastModified = mediaData.getLastModifyTime();
            }
        } else {
            SafeBundle bundleTemp = new SafeBundle(bundle);
            path = bundleTemp.getString("photo");
            if (path != null) {
                File file = new File(path);
                // File.lastModified returns 0 for a missing file, so the lookup then uses 0 as the
                // time.
                lastModified = file.lastModified();
                MediaData mediaData = this.mMediaViewModel.getMediaData(path, lastModified);
                if (mediaData == null && navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.previewFragment) {
                    navController.popBackStack();
                    return;
                } else if (mediaData != null) {
                    mMedias.add(mediaData);
                }
            }
        }
        if (this.path != null) {
            initSelectPhotoIdex();
            initPhotoData();
        }
    }

    /**
     * Creates one page fragment per media, passes each its path in arguments and sets its tap
     * callback. It then gives the pages to a new adapter and moves to mIndex.
     */
    @SuppressLint("SimpleDateFormat")
    private void initPhotoData() {
        // A count of zero means the selected media is the first page, so the date labels are
        // filled here from lastModified; onPageSelected fills them for other pages. If
        // lastModified is zero, the labels are left unchanged.
        if (count == 0) {
            if (lastModified != 0){
                mYears.setText(new SimpleDateFormat("MM月dd日").format(new Date(lastModified)));
                mCalendar.setText(new SimpleDateFormat("a h:mm").format(new Date(lastModified)));
            }
        }

        fragments = new ArrayList<>();
        for (int i = 0; i < mMedias.size(); i++) {
            if (mMedias.get(i).getType() == 0) {
                ImageFragment imageFragment = new ImageFragment();
                fragments.add(imageFragment);
                final Bundle bundle = new Bundle();
                bundle.putString("image_page", mMedias.get(i).getPath());
                imageFragment.setArguments(bundle);
                // Taps are ignored while isEnableItem is false. Otherwise a tap closes the share
                // list if it is open, or else toggles full screen.
                imageFragment.setOnClickCallBack(() -> {
                    if (!isEnableItem) {
                        return;
                    }
                    if (isShareListShow) {
                        isShareListShow = false;
                        hideTranslateAction(llShareList);
                        mPreviewPhoto.setDisable(true);
                    } else {
                        changeFullScreen();
                    }
                });
            } else {
                VideoFragment videoFragment = new VideoFragment();
                fragments.add(videoFragment);
                final Bundle bundle = new Bundle();
                bundle.putString("video_page", mMedias.get(i).getPath());
                videoFragment.setArguments(bundle);
                // Same tap handling as image pages.
                videoFragment.setOnClickCallBack(() -> {
                    if (!isEnableItem) {
                        return;
                    }
                    if (isShareListShow) {
                        isShareListShow = false;
                        hideTranslateAction(llShareList);
                        mPreviewPhoto.setDisable(true);
                    } else {
                        changeFullScreen();
                    }
                });
            }
        }
        mPreFragmentAdapter = new PreFragmentAdapter(getChildFragmentManager(), fragments);
        // Keeps up to four pages on each side of the current one alive.
        mPreviewPhoto.setOffscreenPageLimit(4);
        mPreviewPhoto.setAdapter(mPreFragmentAdapter);
        mPreviewPhoto.setCurrentItem(mIndex, true);
    }

    /**
     * Finds the page index of path by counting the entries before the first match. For paths a, b,
     * c with path b, count and mIndex become 1. With no match both become the list size; with a
     * null or empty list, count is 0 and mIndex is unchanged.
     */
    private void initSelectPhotoIdex() {
        count = 0;
        if (mMedias != null && !mMedias.isEmpty()) {
            for (int i = 0; i < mMedias.size(); i++) {
                if (path.equals(mMedias.get(i).getPath())) {
                    break;
                }
                count++;
            }
            mIndex = count;
        }
    }


    /**
     * Resizes the status bar placeholder along the new orientation's axis and refreshes the
     * matching navigation bar placeholder. It relies on params from adapterStatusBar and on
     * placeholders that initUI already looked up.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                params.height = ScreenUtils.getStatusBarHeight(mActivity);
                mViewStatus.setLayoutParams(params);

                setNavigationBarColor(mViewNavigation);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                params.width = ScreenUtils.getStatusBarHeight(mActivity);
                mViewStatus.setLayoutParams(params);

                setNavigationBarColor(mViewNavigationLand);
                break;
            default:
                break;
        }
    }

    /**
     * The order matters: adapterStatusBar sets mViewStatus, which initUI colours, and initUI looks
     * up the navigation placeholders that initNaviBar reads. initUiData rebuilds the pages only if
     * an earlier emission has already set path.
     */
    @Override
    public void initializeView(View view) {
        adapterStatusBar(view);
        setOnBackPressedCallback();
        initUI(view);
        initNaviBar();
        initUiData();
    }

    /**
     * Stores the current orientation's placeholder params for later resizing, and colours the
     * placeholder.
     */
    private void initNaviBar() {
        if (isScreenOrientationPortrait) {
            layoutParams = mViewNavigation.getLayoutParams();
            navigationBarColor(mViewNavigation);
        } else {
            layoutParamsLand = mViewNavigationLand.getLayoutParams();
            mViewNavigationLand.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.translucent_white_100));
        }
    }

    /**
     * On a recreated view, rebuilds the pages and the share menu from state the fragment already
     * holds.
     */
    private void initUiData() {
        if (path != null) {
            initPhotoData();
            initBottomData();
        }
    }

    /**
     * The view models are scoped to the activity, so the media list and the chosen media are
     * shared across that activity. Subscribing here happens once per fragment instance rather than
     * once per view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mMediaViewModel = ViewModelProviders.of(mActivity).get(MediaViewModel.class);
        this.mPhotoViewModel = ViewModelProviders.of(mActivity).get(PhotoViewModel.class);
        subscribe();
    }

    private void subscribe() {
        // Observed with the fragment as lifecycle owner; a null list is ignored.
        mMediaViewModel.getMediaListLiveData().observe(this, new Observer<List<MediaData>>() {
            @Override
            public void onChanged(final List<MediaData> medias) {
                if (medias == null) {
                    return;
                }
                initData(medias);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * mIndex follows the pager even before the bounds check. For a valid position, the method
     * shows that media's date and time and records it as chosen in the view model, which initData
     * reads on later emissions.
     */
    @Override
    @SuppressLint("SimpleDateFormat")
    public void onPageSelected(int position) {
        LogBuilder.log("onPageSelected", position);
        mIndex = position;
        if (mMedias == null || mMedias.isEmpty() || position < 0 || position >= mMedias.size()) {
            return;
        }
        long lastModified = mMedias.get(position).getLastModifyTime();
        mYears.setText(new SimpleDateFormat("MM月dd日").format(new Date(lastModified)));
        mCalendar.setText(new SimpleDateFormat("a h:mm").format(new Date(lastModified)));
        mMediaViewModel.setChosedMedia(mMedias.get(position));
    }

    /**
     * While a delete is in progress, a settling scroll calls setDisable(false) and keeps delete
     * disabled. Every other state calls setDisable(true) and re-enables delete. Share is enabled
     * only when the pager is idle.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        LogBuilder.log("onPageScrollStateChanged| ", state, "| ").append(isDelete).toString();
        if (state == ViewPager.SCROLL_STATE_SETTLING && isDelete && mPreviewPhoto != null) {
            mPreviewPhoto.setDisable(false);
            mDelete.setEnabled(false);
        } else {
            if (mPreviewPhoto != null) {
                mPreviewPhoto.setDisable(true);
                mDelete.setEnabled(true);
            }
        }

        if (state == ViewPager.SCROLL_STATE_IDLE) {
            mShare.setEnabled(true);
        } else {
            mShare.setEnabled(false);
        }
    }

    /**
     * Delete accepts at most one click per 500 ms: of clicks at 1000 and 1300 ms, only the first
     * opens the dialog. Share, unless the list is already open, logs an analytics event, rebuilds
     * the menu for the current page and fades out the share and delete buttons.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.delete_data) {
            long nowClick = System.currentTimeMillis();
            if (nowClick - lastClick >= 500) {
                isDelete = true;
                mShare.setEnabled(false);
                showDialog();
                lastClick = System.currentTimeMillis();
            }
        } else if (id == R.id.share_ll) {
            if (isShareListShow) {
                return;
            }
            HiAnalyticToolsManager.manager.setProductEvent("1028");

            // The menu is built for the media on the current page, not the initially selected one.
            path = mMedias.get(mIndex).getPath();
            initBottomData();
            disEnableClick();
            hideAlphaAction(mShare);
            hideAlphaAction(mDelete);
            mPreviewPhoto.setDisable(false);
            isShareListShow = true;
            isEnableItem = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Detaches the pager adapter, dismisses the dialog and removes the click handlers that initUI
     * set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPreviewPhoto != null){
            mPreviewPhoto.removeAllViews();
            mPreviewPhoto.setAdapter(null);
            mPreviewPhoto = null;
        }

        if (mDeleteDialog != null){
            mDeleteDialog.dismiss();
            mDeleteDialog = null;
        }
        if (mPreBack != null){
            mPreBack.setOnClickListener(null);
        }

        if (mShare != null){
            mShare.setOnClickListener(null);
        }

        if (mDelete != null){
            mDelete.setOnClickListener(null);
        }
        if (mShareRecyclerView != null){
            mShareRecyclerView.setAdapter(null);
        }
    }

    /**
     * One dialog instance is reused for every delete. It reads mMedias and mIndex when confirm is
     * pressed, not when the dialog is created.
     */
    private void showDialog() {
        if (mDeleteDialog == null) {
            mDeleteDialog = new DeleteDialog(mActivity, mDeleteListener, mDeleteCancel);
        }
        mDeleteDialog.show();
    }

    /**
     * A bottom-aligned, full-width confirmation that back and outside taps cannot dismiss, so only
     * its two buttons close it. Both buttons dismiss the dialog before calling their listener.
     */
    public class DeleteDialog extends Dialog {
        public DeleteDialog(@NonNull Context context, DeletePictureListener listener, DeletePictureCancel cancel) {
            super(context, R.style.DialogTheme);
            View inflate = getLayoutInflater().inflate(R.layout.dialog_delete, null);
            setContentView(inflate);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            TextView content = inflate.findViewById(R.id.dialog_content);
            content.setGravity(Gravity.CENTER);
            TextView cancelText = inflate.findViewById(R.id.dialog_left_btn);
            cancelText.setOnClickListener(v -> {
                cancel();
                if (cancel != null) {
                    cancel.onDeleteCancel();
                }
            });
            TextView confirm = inflate.findViewById(R.id.dialog_right_btn);
            confirm.setOnClickListener(v -> {
                cancel();
                if (listener != null) {
                    // Passes the current list and index, so the delete applies to the page on
                    // screen when confirm is pressed.
                    listener.onDeleteEvent(mMedias, mIndex);
                }
            });
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
