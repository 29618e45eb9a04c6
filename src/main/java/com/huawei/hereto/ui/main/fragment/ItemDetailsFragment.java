/*
 * Shows the details page of one point of interest passed in the fragment arguments: a header
 * image, a rich-text or URL web body, and buttons for audio narration, a panorama view and
 * navigation. onCreate parses the argument into plain fields, builds a WebView and fetches the
 * activity-scoped DetailsViewModel. initializeView then binds views, reattaches the WebView, fills
 * the views from those fields and wires the bottom sheet, app bar fade and click handlers. Voice,
 * panorama and navigation clicks act only while the view model's mCurrentState is IDLE, and the
 * return click is refused during AUDIO or PANORAMA. Orientation changes swap layout params in
 * place, and onDestroy releases the WebView, image memory, player and panorama resources.
 */
package com.huawei.hereto.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.fragment.listeners.ItemDetailsSheetCallback;
import app.fragment.listeners.ItemDetailsImageTarget;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import common.util.text.builder.LogBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hereto.R;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.http.PoiHitManager;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.ui.main.viewmodels.DetailsViewModel;
import com.huawei.hereto.ui.main.views.AudioColumnView;
import com.huawei.hereto.ui.main.views.BottomSheetCoordinatorLayout;
import com.huawei.hereto.ui.main.views.CoordinatorLayoutBottomSheetBehavior;
import com.huawei.hereto.ui.main.views.RoundedImageView;
import com.huawei.hereto.ui.views.ClickRepeat;
import com.huawei.hereto.utils.ScreenUtils;
import com.huawei.hereto.utils.SizeUtils;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

import java.math.BigDecimal;
import java.util.List;

/**
 * ItemDetails page logic processing.
 */
public class ItemDetailsFragment extends BaseFragment {
    /**
     * TAG.
     */
    public String TAG = ItemDetailsFragment.class.getSimpleName();

    /**
     * Values of mLocationType; this one marks a POI that carried a location, which enables the
     * distance prefix and keeps the navigate button.
     */
    public static final String LOCATION_NOT_EMPTY = "locationNotEmpty";

    public static final String LOCATION_IS_EMPTY = "locationIsEmpty";

    /**
     * Hex text colours passed to setControlButtonState: black for the idle audio label, blue while
     * the audio control is shown.
     */
    public static final String UNSELECTCOLOR = "#FF000000";

    public static final String SELECTCOLOR = "#2B90FA";

    /**
     * Text zoom percentage for the WebView; 100 keeps page text at its own size.
     */
    public static final int DEFAULT_ZOOM_PERCENT = 100;

    /**
     * File name that marks the narration track in the POI audio list.
     */
    public static final String INTRODUCTION_MUSIC = "introductMusic";

    /**
     * Image names matched in the POI image list: the header background and the panorama source
     * image.
     */
    public static final String BACK_GROUND_IMAGE = "backGroundImage";

    public static final String FULL_SCREEN_IMAGE = "fullScreenImage";

    /**
     * Argument key of the POI shown on this page.
     */
    public static final String POI_WITH_DISTANCE = "PoiWithDistance";
    /**
     * Taken from the activity's ViewModel store in onCreate, so it outlives this fragment and
     * holds the media player and panorama state that the click handlers read and write.
     */
    public DetailsViewModel mDetailsViewModel;

    /**
     * Stays 0 from the constructor in this class; while 0, the offset listener re-reads the
     * description height on each callback.
     */
    public float mTitleHeight;

    public LinearLayout mLinearLayout;

    public Toolbar mToolbar;

    /**
     * Set to expanded in initBootSheep; its state decides which orientation layout initializeView
     * applies.
     */
    public CoordinatorLayoutBottomSheetBehavior mBottomSheetBehavior;

    public RelativeLayout mToolBarTitleText;

    public TextView mToolBarTitleDescribe;

    public AppBarLayout mAppBarLayout;

    public NavController mNavController;

    public RoundedImageView mImageViewBack;

    /**
     * 0 selects rich HTML text for the web body, 1 selects a detail URL.
     */
    public int mOwnerType;

    /**
     * Created once in onCreate and moved into the current view's container by setWebView, so it
     * survives view recreation until onDestroy destroys it.
     */
    public WebView mWebView;

    public TextView mTitleText;

    public TextView mAddressText;

    public TextView mTextTime;

    public TextView mUnderTitle;

    public RelativeLayout mActivityTimeText;

    public RelativeLayout mTextDescribe;

    public String mTitle;

    public String mAddress;

    public double mDistance;

    /**
     * 0 hides the activity time row and moves the toolbar title.
     */
    public int mActivityType;

    public String mActivityTimeDesc;

    public String mDownImageBackGroundUrl;

    public float mContentHeight;

    public BottomSheetCoordinatorLayout mBottomSheetCoordinatorLayout;

    public QueryPoiListResp.PoiWithDistance mDetail;

    public String mRichText;

    public String mDetailUrl;

    /**
     * Set once the panorama image download has been started, so rebuilding the view does not start
     * it again.
     */
    public boolean isPertain;

    /**
     * Download URL of the narration track; empty or null hides the voice button. It is also the
     * key for the saved play position.
     */
    public String mAudioUrl;

    public String mFullScreenImageUrl;

    public Button mPlayButton;

    public ConstraintLayout mItem_detail;

    public LinearLayout mBtnRelativeLayout;

    public LinearLayout mAudioControl;

    public FrameLayout mPlayButtonFrameLayout;

    public FrameLayout mCloseFrequencyFrameLayout;

    public ImageView mAudioImage;

    public TextView mAudioText;

    public AudioColumnView mAudioColumnView;

    public LinearLayout mPanoramaButton;

    public LinearLayout mNavigateButton;

    public LinearLayout mVoiceButton;

    public TextView mPanoramaText;

    public TextView mNavigateText;

    public ImageView mPanoramaImage;

    public ImageView mNavigateImage;

    public FrameLayout mReturnframeLayout;

    public String mObjectId;

    /**
     * Stays LOCATION_IS_EMPTY unless the parsed POI has a location.
     */
    public String mLocationType = LOCATION_IS_EMPTY;

    /**
     * Layout params captured from the portrait layout in initCommonalityView and restored by
     * landscapeToPortrait.
     */
    public ViewGroup.LayoutParams mVoiceButtonParams;

    public ViewGroup.LayoutParams mPanoramaButtonParams;

    public ViewGroup.LayoutParams mNavigateButtonParams;

    public ViewGroup.LayoutParams mAudioTextParams;

    public ViewGroup.LayoutParams mAudioImageParams;

    public ViewGroup.LayoutParams mPanoramaImageParams;

    public ViewGroup.LayoutParams mNavigateImageParams;

    public ViewGroup.LayoutParams mPanoramaTextParams;

    public ViewGroup.LayoutParams mNavigateTextParams;

    /**
     * Set to 1 when the voice button starts narration, and back to 0 by the close, panorama and
     * navigate clicks. A value of 1 together with the shared audio flag keeps the audio control
     * visible when the view is rebuilt.
     */
    public int mAudioPlayCount;

    /**
     * 1 after the return click, 2 after onResume; onPause reads it.
     */
    public int mAudioReturnRoute;

    /**
     * Constructor.
     */
    public ItemDetailsFragment() {
        mTitleHeight = 0;
        setNeedHandleOrientation(false);
        // Only the portrait layout is inflated; the landscape look comes from changing layout
        // params in portraitToLandscape.
        setLayoutViewId(R.layout.fragment_item_details_portrait);
    }

    @Override
    public void initializeView(View view) {
        // setWebView attaches and configures the WebView before setViewData loads content into it,
        // so the settings apply to that load.
        initCommonalityView(view);
        setWebView();
        setViewData();
        initBootSheep();
        initAppBarLayoutListener();
        initButtonClickListener();
        // When the view model reports playback completion, the play button reverts to its paused
        // look and the bar animation stops.
        mDetailsViewModel.getCompletion().observe(getViewLifecycleOwner(), integer -> {
            setAudioButtonStop();
        });
        if (mNavController == null) {
            mNavController = Navigation.findNavController(mActivity, R.id.nav_host_fragment);
        }
        // The audio control is restored only if narration is flagged active in shared data and
        // this fragment started it (count 1). Otherwise it is hidden and reset to the unselected
        // icon and colour.
        if (SharedDataManager.instance.getAudioStatue() && mAudioPlayCount == 1) {
            setControlButtonState(View.VISIBLE, R.drawable.audioselect, SELECTCOLOR);
        } else {
            setControlButtonState(View.GONE, R.drawable.phoneticexplanation, UNSELECTCOLOR);
        }
        if (!mDetailsViewModel.isPlaying()) {
            setAudioButtonStop();
        } else {
            setAudioButtonStart();
        }
        // 3 and 4 are BottomSheetBehavior.STATE_EXPANDED and STATE_COLLAPSED. In landscape with
        // the sheet in either state, the landscape params are applied; in every other case,
        // including landscape with any other sheet state, the portrait params are restored.
        if (3 == mBottomSheetBehavior.getState()
                && !ScreenUtils.isPortrait(mActivity)) {
            portraitToLandscape();
        } else if (4 == mBottomSheetBehavior.getState()
                && !ScreenUtils.isPortrait(mActivity)) {
            portraitToLandscape();
        } else {
            landscapeToPortrait();
        }
    }

    private void initCommonalityView(View view) {
        mLinearLayout = view.findViewById(R.id.groupwebview);
        mReturnframeLayout = view.findViewById(R.id.returnframeLayout);
        mToolbar = view.findViewById(R.id.bottom_sheet_toolbar);
        mAppBarLayout = view.findViewById(R.id.appbar);
        mBtnRelativeLayout = view.findViewById(R.id.btnlayoutdetails);
        mImageViewBack = view.findViewById(R.id.imageviewback);
        mPanoramaButton = view.findViewById(R.id.panorama_button);
        mNavigateButton = view.findViewById(R.id.navigate_button);
        mVoiceButton = view.findViewById(R.id.audio_button);
        mAddressText = view.findViewById(R.id.addresstext);
        mTextTime = view.findViewById(R.id.texttime);
        mToolBarTitleText = view.findViewById(R.id.toolbartitle);
        mTitleText = view.findViewById(R.id.title);
        mToolBarTitleDescribe = view.findViewById(R.id.titlecontent);
        mActivityTimeText = view.findViewById(R.id.activitytimetext);
        mUnderTitle = view.findViewById(R.id.undertitle);
        mTextDescribe = view.findViewById(R.id.textdestion);
        mBottomSheetCoordinatorLayout = view.findViewById(R.id.bottomsheet);
        mItem_detail = view.findViewById(R.id.item_detail);
        mAudioControl = view.findViewById(R.id.audiocontrol);
        mPlayButton = view.findViewById(R.id.playbutton);
        mPlayButtonFrameLayout = view.findViewById(R.id.playbuttonframeLayout);
        mCloseFrequencyFrameLayout = view.findViewById(R.id.closefrequencyframeLayout);
        mAudioImage = view.findViewById(R.id.audioimage);
        mAudioText = view.findViewById(R.id.audiotext);
        mAudioColumnView = view.findViewById(R.id.acv);
        mPanoramaText = view.findViewById(R.id.panoramtext);
        mNavigateText = view.findViewById(R.id.navigatetext);
        mPanoramaImage = view.findViewById(R.id.panoramiamge);
        mNavigateImage = view.findViewById(R.id.navigateeimage);
        // Portrait params are saved only when the view is built in portrait, because
        // landscapeToPortrait restores from these fields after portraitToLandscape has replaced
        // the views' params.
        if (isScreenOrientationPortrait) {
            mVoiceButtonParams = mVoiceButton.getLayoutParams();
            mPanoramaButtonParams = mPanoramaButton.getLayoutParams();
            mNavigateButtonParams = mNavigateButton.getLayoutParams();
            mAudioTextParams = mAudioText.getLayoutParams();
            mAudioImageParams = mAudioImage.getLayoutParams();
            mPanoramaImageParams = mPanoramaImage.getLayoutParams();
            mPanoramaTextParams = mPanoramaText.getLayoutParams();
            mNavigateImageParams = mNavigateImage.getLayoutParams();
            mNavigateTextParams = mNavigateText.getLayoutParams();
        }
    }

    private void initViewModel() {
        // Scoped to the activity, so the same DetailsViewModel instance is returned to every
        // fragment of that activity.
        mDetailsViewModel = ViewModelProviders.of(mActivity).get(DetailsViewModel.class);
    }

    private void initDataFromServer() {
        // A missing bundle is treated as empty. A missing POI or POI content returns early and
        // leaves every field at its default, so setViewData then hides the audio, panorama and
        // navigate buttons.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        Parcelable param = null;
        // Exceptions while unparcelling are logged and treated like a missing POI.
        try {
            param = bundle.getParcelable(POI_WITH_DISTANCE);
        } catch (Exception e) {
            LogBuilder.logException(e, LogBuilder.create("getParcelable exception: "), "SafeBundle");
        }
        mDetail = (QueryPoiListResp.PoiWithDistance) param;
        if (null == mDetail) {
            return;
        }
        QueryPoiListResp.PoiContent poiContent = mDetail.getPoiContent();
        if (null == poiContent) {
            return;
        }
        mTitle = mDetail.getTitle();
        mOwnerType = mDetail.getOwnerType();
        mDistance = mDetail.getDistance();
        mAddress = mDetail.getAddress();
        mActivityType = mDetail.getActivityType();
        mActivityTimeDesc = mDetail.getActivityTimeDesc();
        mLocationType = mDetail.getLocation() == null ? LOCATION_IS_EMPTY : LOCATION_NOT_EMPTY;
        QueryPoiListResp.PoiAdditionalAttr mPoiAdditionalAttr = mDetail.getOtherAttrs();
        // Absent rich text or detail URL become empty strings, which setViewData treats as nothing
        // to load.
        mRichText = (poiContent.getRichText() == null) ? "" : poiContent.getRichText().getData();
        mDetailUrl = (poiContent.getDetailUrl() == null) ? "" : poiContent.getDetailUrl().getWebURL();
        mObjectId = mPoiAdditionalAttr != null ? mPoiAdditionalAttr.getObjectId() : "";
        List<QueryPoiListResp.Audio> audioList = poiContent.getAudioList();
        // Entries without a file or file name are skipped; if several are named
        // INTRODUCTION_MUSIC, the last one's URL wins.
        for (QueryPoiListResp.Audio audio : audioList) {
            if (audio.getOriginalAudioFile() == null) {
                continue;
            }
            if (audio.getOriginalAudioFile().getFileName() == null) {
                continue;
            }
            if (audio.getOriginalAudioFile().getFileName().equals(INTRODUCTION_MUSIC)) {
                mAudioUrl = audio.getOriginalAudioFile().getDownloadURL();
            }
        }
        List<QueryPoiListResp.Image> imageList = poiContent.getImageList();
        // Each image's name picks either the background or the panorama source; later matches
        // overwrite earlier ones.
        for (QueryPoiListResp.Image image : imageList) {
            String name = image.getName();
            if (name.equals(BACK_GROUND_IMAGE)) {
                mDownImageBackGroundUrl = image.getOriginalImageFile().getDownloadURL();
            }
            if (name.equals(FULL_SCREEN_IMAGE)) {
                mFullScreenImageUrl = image.getOriginalImageFile().getDownloadURL();
            }
        }
    }

    private void initWebView() {
        // Built from the activity context in onCreate rather than from the view, so one instance
        // can be re-parented across view recreations.
        mWebView = new WebView(mActivity);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        // Disable the edge shadow effect.
        mWebView.setFadingEdgeLength(0);
        mWebView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    private void initAppBarLayoutListener() {
        // In landscape the app bar starts collapsed and the large title is shown directly.
        if (!isScreenOrientationPortrait) {
            if (mAppBarLayout != null) {
                mAppBarLayout.setExpanded(false);
                mTitleText.setVisibility(View.VISIBLE);
            }
        }
        // The cast selects the OnOffsetChangedListener overload for the lambda. i is the app bar
        // offset in pixels: 0 when expanded and negative while collapsing.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            if (mTitleHeight == 0) {
                mContentHeight = mTextDescribe.getHeight();
            }
            // Worked example: toolbar 56 px, description 200 px and offset -16 give 1 - 112/256 =
            // 0.5625 for the description and 0.4375 for the toolbar title. The factor 7 makes the
            // fade run seven times faster than the scroll distance measured against the combined
            // height.
            float smallAlpha = 1 - (-i) * 7 / (mToolbar.getHeight() + mContentHeight);
            mTextDescribe.setAlpha(smallAlpha);
            mToolBarTitleText.setVisibility(View.VISIBLE);
            mToolBarTitleText.setAlpha(1 - smallAlpha);
        });
    }

    private void initBootSheep() {
        // Opens the sheet fully and hands sheet events to ItemDetailsSheetCallback, which receives
        // this fragment.
        mBottomSheetBehavior = CoordinatorLayoutBottomSheetBehavior.from(mBottomSheetCoordinatorLayout);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mBottomSheetBehavior.setBottomSheetCallback(new ItemDetailsSheetCallback(this));
    }

    /**
     * Moves the toolbar title by the given dp margins and hides the activity time row.
     */
    private void setToolBarContentLocation(int px1, int px2) {
        // The new params copy the current ones, then only the left and top margins change; for
        // example, 24 and 29 dp become 72 and 87 px at density 3.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mToolBarTitleDescribe.getLayoutParams());
        layoutParams.setMargins(SizeUtils.dp2Px(mActivity, px1), SizeUtils.dp2Px(mActivity, px2), 0, 0);
        mToolBarTitleDescribe.setLayoutParams(layoutParams);
        mActivityTimeText.setVisibility(View.GONE);
    }

    private void setViewData() {
        // Runs on every view creation, unlike the parsing in onCreate. Activity type 0 repositions
        // the title the same way a missing activity time does below.
        if (mActivityType == 0) {
            setToolBarContentLocation(24, 29);
        }
        // Owner type 0 renders the rich HTML with no base URL, owner type 1 loads the detail URL,
        // and other types leave the web body empty.
        if (mOwnerType == 0 && !TextUtils.isEmpty(mRichText)) {
            mWebView.loadDataWithBaseURL(null, mRichText, "text/html",
                    "utf-8", null);
        }
        if (mOwnerType == 1 && !TextUtils.isEmpty(mDetailUrl)) {
            mWebView.loadUrl(mDetailUrl);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleText.setText(mTitle);
            mUnderTitle.setText(mTitle);
            mToolBarTitleDescribe.setText(mTitle);
        }
        // String.valueOf of a double is never empty, so whether the distance prefix appears
        // depends on the location marker and the address text; otherwise only the address is
        // shown.
        if ((!TextUtils.isEmpty(String.valueOf(mAddress))) && mLocationType.equals(LOCATION_NOT_EMPTY) && (!TextUtils.isEmpty(String.valueOf(mDistance)))) {
            String distance = String.valueOf(mDistance);
            // Distances whose text is longer than five characters are shown in kilometres. For
            // example, 1234.5 gives "1234.5" (six characters), and 1234.5/1000 rounded half-up
            // (mode 4) to two places gives 1.23. 123.4 gives five characters and stays in metres.
            if (distance.length() > 5) {
                BigDecimal bigDecimal = new BigDecimal(distance);
                BigDecimal bigDecimal1 = new BigDecimal(1000);
                distance = bigDecimal.divide(bigDecimal1, 2, 4).toString();
                mAddressText.setText(String.format("%s%s%s | %s", mActivity.getString(R.string.distanceyou), distance, mActivity.getString(R.string.kunits), mAddress));
            } else {
                mAddressText.setText(String.format("%s%s%s | %s", mActivity.getString(R.string.distanceyou), distance, mActivity.getString(R.string.munits), mAddress));
            }
        } else {
            mAddressText.setText(mAddress);
        }
        if (!TextUtils.isEmpty(mActivityTimeDesc)) {
            mTextTime.setText(String.format("%s%s", mActivity.getString(R.string.activitytime), mActivityTimeDesc));
        } else {
            setToolBarContentLocation(24, 29);
        }
        if (!TextUtils.isEmpty(mDownImageBackGroundUrl)) {
            // Any earlier Glide request on the header view is cleared before loading. The bitmap
            // skips the memory cache and is delivered to ItemDetailsImageTarget along with this
            // fragment.
            Glide.with(this).clear(mImageViewBack);
            Glide.with(this)
                    .asBitmap()
                    .placeholder(R.drawable.bgitems_placeholder_card)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .load(mDownImageBackGroundUrl)
                    .into(new ItemDetailsImageTarget(this, mImageViewBack));
        } else {
            mImageViewBack.setBackgroundResource(R.drawable.bgitems_placeholder_card);
        }
        // With no audio, no panorama source, no object id and no location, the whole button bar is
        // hidden and the web container gets 40 dp of bottom padding instead.
        if (TextUtils.isEmpty(mAudioUrl) && TextUtils.isEmpty(mFullScreenImageUrl) && TextUtils.isEmpty(mObjectId) && mLocationType.equals(LOCATION_IS_EMPTY)) {
            mBtnRelativeLayout.setVisibility(View.GONE);
            mLinearLayout.setPadding(0, 0, 0, SizeUtils.dp2Px(mActivity, 40));
        }
        if (!TextUtils.isEmpty(mAudioUrl)) {
            mVoiceButton.setVisibility(View.VISIBLE);
        } else {
            mVoiceButton.setVisibility(View.GONE);
        }
        // The panorama needs both the image URL and the object id; isPertain ensures its download
        // starts at most once per fragment instance.
        if (!TextUtils.isEmpty(mFullScreenImageUrl) && !TextUtils.isEmpty(mObjectId)) {
            if (!isPertain) {
                mDetailsViewModel.downloadPanoramic(mFullScreenImageUrl);
                isPertain = true;
            }
            mPanoramaButton.setVisibility(View.VISIBLE);
        } else {
            mPanoramaButton.setVisibility(View.GONE);
            mPanoramaButton.setEnabled(false);
        }
        if (mLocationType.equals(LOCATION_IS_EMPTY)) {
            mNavigateButton.setVisibility(View.GONE);
            mNavigateButton.setEnabled(false);
        }
        // With neither audio nor panorama, navigate gets a fixed 150 x 72 dp size. LinearLayout
        // params with width 0, height -1 (MATCH_PARENT) and weight 0 are set first, so the button
        // takes no weighted share of the row.
        if (TextUtils.isEmpty(mAudioUrl) && TextUtils.isEmpty(mFullScreenImageUrl)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 0);
            mNavigateButton.setLayoutParams(params);
            ViewGroup.LayoutParams layoutParams = mNavigateButton.getLayoutParams();
            layoutParams.width = SizeUtils.dp2Px(mActivity, 150.0f);
            layoutParams.height = SizeUtils.dp2Px(mActivity, 72.0f);
            mNavigateButton.setLayoutParams(layoutParams);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        // A View can have only one parent, so the WebView kept from onCreate is detached from the
        // previous view's container before being added to the new one.
        ViewParent viewParent = mWebView.getParent();
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(mWebView);
        }
        mLinearLayout.addView(mWebView);
        // After addView the WebView holds params generated by the container; the width fills it
        // and the height follows the page content.
        ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        mWebView.setLayoutParams(layoutParams);
        WebSettings webSettings = mWebView.getSettings();
        // Enabling the JavaScript.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        // Setting the text scaling percentage of web page.
        webSettings.setTextZoom(DEFAULT_ZOOM_PERCENT);
        webSettings.setSupportZoom(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        // HTTP subresources on HTTPS pages are never loaded.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    @Override
    public int getPortraitNavColor() {
        return ContextCompat.getColor(mActivity, R.color.white);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing runs here once per fragment instance, so re-created views reuse the same fields.
        // The WebView and view model are ready before the view-building methods use them.
        initDataFromServer();
        initWebView();
        initViewModel();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, restores the portrait layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            portraitToLandscape();
        } else {
            landscapeToPortrait();
        }
    }

    private void landscapeToPortrait() {
        // Restores the saved portrait params and vertical button orientation, then resizes the app
        // bar, audio control margin and button bar for portrait and re-pins the detail layout.
        mVoiceButton.setLayoutParams(mVoiceButtonParams);
        mNavigateButton.setLayoutParams(mNavigateButtonParams);
        mPanoramaButton.setLayoutParams(mPanoramaButtonParams);
        mAudioImage.setLayoutParams(mAudioImageParams);
        mPanoramaImage.setLayoutParams(mPanoramaImageParams);
        mNavigateImage.setLayoutParams(mNavigateImageParams);
        mAudioText.setLayoutParams(mAudioTextParams);
        mPanoramaText.setLayoutParams(mPanoramaTextParams);
        mNavigateText.setLayoutParams(mNavigateTextParams);
        mVoiceButton.setOrientation(LinearLayout.VERTICAL);
        mPanoramaButton.setOrientation(LinearLayout.VERTICAL);
        mNavigateButton.setOrientation(LinearLayout.VERTICAL);
        // Reapplies the fixed navigate size from setViewData, because the saved params were just
        // restored; here it also requires a location.
        if (TextUtils.isEmpty(mAudioUrl) && TextUtils.isEmpty(mFullScreenImageUrl) && !mLocationType.equals(LOCATION_IS_EMPTY)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 0);
            mNavigateButton.setLayoutParams(params);
            ViewGroup.LayoutParams layoutParams = mNavigateButton.getLayoutParams();
            layoutParams.width = SizeUtils.dp2Px(mActivity, 150.0f);
            layoutParams.height = SizeUtils.dp2Px(mActivity, 72.0f);
            mNavigateButton.setLayoutParams(layoutParams);
        }
        // The app bar keeps a 7:3 width-to-height ratio: a 1080 px screen gives 3 * 1080 / 7 = 462
        // px with integer division.
        int width = SizeUtils.screenWidth(mActivity);
        int high = 3 * width;
        ViewGroup.LayoutParams layoutParams = mAppBarLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = high / 7;
        mAppBarLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams audioControl = (RelativeLayout.LayoutParams) mAudioControl.getLayoutParams();
        audioControl.setMargins(0, 0, 0, SizeUtils.dp2Px(mActivity, 80.0f));
        mAudioControl.setLayoutParams(audioControl);
        ViewGroup.LayoutParams btnLayout = mBtnRelativeLayout.getLayoutParams();
        btnLayout.height = SizeUtils.dp2Px(mActivity, 72.0f);
        btnLayout.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBtnRelativeLayout.setLayoutParams(btnLayout);
        // The ConstraintSet step needs a context for dp conversion, so it is skipped once the
        // fragment is detached.
        if (getContext() == null) {
            return;
        }
        // In portrait the detail layout spans the parent's width and starts 24 dp plus the status
        // bar height from the top.
        ConstraintSet set = new ConstraintSet();
        set.clone(mItem_detail);
        set.clear(R.id.detail_layout);
        set.connect(R.id.detail_layout, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, SizeUtils.dp2Px(getContext(), 0));
        set.connect(R.id.detail_layout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, SizeUtils.dp2Px(getContext(), 0));
        int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
        set.connect(R.id.detail_layout, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, SizeUtils.dp2Px(getContext(), 24) + statusBarHeight);
        set.connect(R.id.detail_layout, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, SizeUtils.dp2Px(getContext(), 0));
        set.applyTo(mItem_detail);
    }

    private void portraitToLandscape() {
        RelativeLayout.LayoutParams audioControl = (RelativeLayout.LayoutParams) mAudioControl.getLayoutParams();
        audioControl.setMargins(0, 0, 0, SizeUtils.dp2Px(mActivity, 58.0f));
        mAudioControl.setLayoutParams(audioControl);
        ViewGroup.LayoutParams layoutParams = mAppBarLayout.getLayoutParams();
        // The app bar is fixed at 360 dp wide with the same 3/7 height; at density 3 that is 1080
        // by 462 px.
        layoutParams.width = SizeUtils.dp2Px(mActivity, 360.0f);
        layoutParams.height = 3 * SizeUtils.dp2Px(mActivity, 360.0f) / 7;
        mAppBarLayout.setLayoutParams(layoutParams);
        // The icons share one 58 dp-high params object, which setImageLayoutParams then shrinks to
        // 24 x 24 dp. The labels get wrap-content params centred vertically, and the buttons lay
        // out horizontally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2Px(mActivity, 58.0f));
        params.gravity = Gravity.CENTER_VERTICAL;
        mAudioImage.setLayoutParams(params);
        mPanoramaImage.setLayoutParams(params);
        mNavigateImage.setLayoutParams(params);
        setImageLayoutParams(mAudioImage);
        setImageLayoutParams(mPanoramaImage);
        setImageLayoutParams(mNavigateImage);
        getTextLayoutParams(mAudioText);
        getTextLayoutParams(mPanoramaText);
        getTextLayoutParams(mNavigateText);
        mVoiceButton.setOrientation(LinearLayout.HORIZONTAL);
        mPanoramaButton.setOrientation(LinearLayout.HORIZONTAL);
        mNavigateButton.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams btnLayout = mBtnRelativeLayout.getLayoutParams();
        btnLayout.height = SizeUtils.dp2Px(mActivity, 50.0f);
        btnLayout.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBtnRelativeLayout.setLayoutParams(btnLayout);
        mAppBarLayout.setExpanded(false);
        mTitleText.setVisibility(View.VISIBLE);
        // Peek height comes from the dp_0 dimension. The app bar is collapsed and the large title
        // shown, as in initAppBarLayoutListener.
        mBottomSheetBehavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.dp_0));
        if (getContext() == null) {
            return;
        }
        // In landscape the detail layout is 360 dp wide, 50 dp from the right, 32 dp from the top
        // and pinned to the bottom.
        ConstraintSet set = new ConstraintSet();
        set.clone(mItem_detail);
        set.clear(R.id.detail_layout);
        set.connect(R.id.detail_layout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, SizeUtils.dp2Px(getContext(), 50));
        set.connect(R.id.detail_layout, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, SizeUtils.dp2Px(getContext(), 32));
        set.connect(R.id.detail_layout, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, SizeUtils.dp2Px(getContext(), 0));
        set.constrainWidth(R.id.detail_layout, SizeUtils.dp2Px(getContext(), 360.0f));
        set.applyTo(mItem_detail);
    }

    private void setAudioButtonStart() {
        // The pause icon shows while audio plays and the bars animate; setAudioButtonStop shows
        // the suspend icon and stops them.
        mPlayButton.setBackgroundResource(R.drawable.pause);
        mAudioColumnView.start();
    }

    private void setAudioButtonStop() {
        mPlayButton.setBackgroundResource(R.drawable.suspend);
        mAudioColumnView.stop();
    }

    private void initButtonClickListener() {
        // Toggles the player; pausing also stores the position under the audio URL in shared data.
        mPlayButtonFrameLayout.setOnClickListener(view -> {
            if (mDetailsViewModel.isPlaying()) {
                mDetailsViewModel.pauseMediaPlayer();
                setAudioButtonStop();
                setSaveMediaCurrentPosition();
            } else {
                mDetailsViewModel.startMediaPlayer();
                setAudioButtonStart();
            }
        });
        mCloseFrequencyFrameLayout.setOnClickListener(new ClickRepeat(view -> {
            // Closing the audio control is how the AUDIO state returns to IDLE. It hides the
            // control, clears the play count and the shared audio flag, and saves the paused
            // position.
            setControlButtonState(View.GONE, R.drawable.phoneticexplanation, UNSELECTCOLOR);
            mAudioPlayCount = 0;
            mDetailsViewModel.pauseMediaPlayer();
            setSaveMediaCurrentPosition();
            mDetailsViewModel.mCurrentState = DetailsViewModel.State.IDLE;
            SharedDataManager.instance.setAudioStatue(false);
        }));
        mVoiceButton.setOnClickListener(view -> {
            LogBuilder.create("testsq:当前的音频的状态机:").append(mDetailsViewModel.mCurrentState).toString();
            // Narration starts only from IDLE, with count 0 and an existing media player. The UI
            // and state switch to AUDIO before playPrepare is called with the URL.
            if (mDetailsViewModel.mCurrentState != DetailsViewModel.State.IDLE) {
                return;
            }
            if (mAudioPlayCount == 0 && mDetailsViewModel.mMediaPlayer != null) {
                setAudioButtonStart();
                SharedDataManager.instance.setAudioStatue(true);
                mAudioPlayCount = 1;
                setControlButtonState(View.VISIBLE, R.drawable.audioselect, SELECTCOLOR);
                mDetailsViewModel.mCurrentState = DetailsViewModel.State.AUDIO;
                mDetailsViewModel.playPrepare(mAudioUrl);
            }
        });
        mPanoramaButton.setOnClickListener(view -> {
            // Without a network connection, a toast appears 72 dp above the bottom and nothing
            // else happens.
            if (!isNetWorkConnected) {
                Toast mToast = Toast.makeText(mActivity, getResources().getString(R.string.nonettoast), Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.BOTTOM, 0, SizeUtils.dp2Px(mActivity, 72.0f));
                mToast.show();
                return;
            }
            if (mDetailsViewModel.mCurrentState != DetailsViewModel.State.IDLE) {
                return;
            }
            // Entering the panorama sets both state fields, resets the play count, starts the
            // panorama experience and stops narration for this URL, then hides the audio control.
            mDetailsViewModel.mCurrentState = DetailsViewModel.State.PANORAMA;
            mDetailsViewModel.mPanoramaCurrentState = DetailsViewModel.StatePanorama.STATE_PANORAMA;
            mAudioPlayCount = 0;
            mDetailsViewModel.panoramicExperience(mObjectId, mFullScreenImageUrl);
            mDetailsViewModel.pauseToStopMediaPlayer(mAudioUrl);
            setControlButtonState(View.GONE, R.drawable.phoneticexplanation, UNSELECTCOLOR);
        });
        mReturnframeLayout.setOnClickListener(new ClickRepeat(view -> {
            // Leaving is refused while audio or panorama is active. Before popping, the panorama
            // and voice listeners are removed, and route 1 tells onPause that the exit came from
            // this button.
            if (mDetailsViewModel.mCurrentState == DetailsViewModel.State.PANORAMA) {
                return;
            }
            if (mDetailsViewModel.mCurrentState == DetailsViewModel.State.AUDIO) {
                return;
            }
            mPanoramaButton.setOnClickListener(null);
            mVoiceButton.setOnClickListener(null);
            mAudioReturnRoute = 1;
            mDetailsViewModel.closePanoramicUnity(false);
            NavHostFragment.findNavController(this).popBackStack();
        }));
        mNavigateButton.setOnClickListener(new ClickRepeat(view -> {
            // Navigation also requires IDLE; it saves the play position and hides the audio
            // control before building the bundle.
            if (mDetailsViewModel.mCurrentState != DetailsViewModel.State.IDLE) {
                return;
            }
            mAudioPlayCount = 0;
            setSaveMediaCurrentPosition();
            mAudioControl.setVisibility(View.INVISIBLE);
            Bundle bundle = new Bundle();
            // Bundle keys come from string resources; the target gets the POI title and its three
            // UTM coordinates.
            bundle.putString(getString(R.string.param_navi_TITLE), mDetail.getTitle());
            bundle.putDouble(getString(R.string.param_navi_UTM_X), mDetail.getUtmX());
            bundle.putDouble(getString(R.string.param_navi_UTM_Y), mDetail.getUtmY());
            bundle.putDouble(getString(R.string.param_navi_UTM_Z), mDetail.getUtmZ());
            // Records an analytics event and a hit for this POI before navigating.
            HiAnalyticToolsManager.manager.setProductEvent("1019");
            PoiHitManager.poiHitUpdate(mDetail);
            if (mNavController == null) {
                mNavController = Navigation.findNavController(mActivity, R.id.nav_host_fragment);
            }
            // The action fires only while this fragment is the current destination; otherwise
            // nothing navigates and the current destination is logged.
            if (mNavController.getCurrentDestination() != null && mNavController.getCurrentDestination().getId() == R.id.itemDetailsFragment) {
                mNavController.navigate(R.id.action_details_to_navigateFragment, bundle);
            } else {
                LogBuilder.create("navController.getCurrentDestination() value is : ").append(mNavController.getCurrentDestination()).toString();
            }
        }));
    }

    private void getTextLayoutParams(TextView view) {
        // Replaces the label's params with LinearLayout params, then sets both sizes to wrap
        // content and centres the text vertically, so the initial 50 dp height is overwritten.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2Px(mActivity, 50.0f));
        view.setLayoutParams(params);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        view.setGravity(Gravity.CENTER_VERTICAL);
    }

    private void setImageLayoutParams(ImageView view) {
        // Resizes an icon to 24 x 24 dp in place, keeping its params type.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = SizeUtils.dp2Px(mActivity, 24f);
        layoutParams.height = SizeUtils.dp2Px(mActivity, 24f);
        view.setLayoutParams(layoutParams);
    }

    private void setSaveMediaCurrentPosition() {
        // Stores the player's current position in shared data, keyed by the narration URL.
        int currentPosition = mDetailsViewModel.getCurrentPosition();
        SharedDataManager.instance.setCurrentAudioPlayPosition(mAudioUrl, currentPosition);
    }

    public final void setControlButtonState(int visibilityState, int barClassIStyleFal, String unselectColor) {
        // Shows or hides the audio control and sets the voice button's icon and label colour; the
        // colour must be a string that Color.parseColor accepts, such as SELECTCOLOR.
        mAudioControl.setVisibility(visibilityState);
        mAudioImage.setBackgroundResource(barClassIStyleFal);
        mAudioText.setTextColor(Color.parseColor(unselectColor));
    }

    private void setMediaPlayerSaveState() {
        // Pauses, resets the play button, then saves the position, so the saved position is where
        // playback stopped.
        mDetailsViewModel.pauseMediaPlayer();
        setAudioButtonStop();
        setSaveMediaCurrentPosition();
    }

    private void clearWebView() {
        // Detaches the WebView before tearing it down. JavaScript is switched off and history
        // cleared before destroy, after which the instance must not be used.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks a normal resume; a later return click overwrites it with 1.
        mAudioReturnRoute = 2;
    }

    @Override
    public void onPause() {
        super.onPause();
        // For both route values set in this class, a playing player is paused and its position
        // saved when the fragment pauses.
        if (mAudioReturnRoute == 1) {
            if (mDetailsViewModel.isPlaying()) {
                setMediaPlayerSaveState();
            }
        } else if (mAudioReturnRoute == 2) {
            if (mDetailsViewModel.isPlaying()) {
                setMediaPlayerSaveState();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView, clears Glide's whole memory cache, and stops the player and frees
        // panorama resources held by the activity-scoped view model.
        clearWebView();
        Glide.get(mActivity).clearMemory();
        mDetailsViewModel.stopMediaPlayer();
        mDetailsViewModel.releasePanoramicResource();
    }
}
