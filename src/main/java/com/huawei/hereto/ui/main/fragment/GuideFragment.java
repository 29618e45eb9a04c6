/*
 * Shows a four-page image pager in one of two modes chosen by entryTag. FUNCTION_INTRRO shows
 * intro images with a back button and toolbar; any other value shows guide images with a next-step
 * button and a bottom spacer view. guidePage decodes each resource image and scales it to screen
 * width, and initView passes the resulting bitmap array to GuidePagerAdapter, so guidePage must
 * run first. The radio buttons track the selected page. A view-lifecycle observer resizes the
 * spacer to the navigation bar height, and missing permissions are requested once when
 * UserGuideModel reports they were not checked.
 */
package com.huawei.hereto.ui.main.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.fragment.listeners.GuideBackPressCallback;
import app.fragment.listeners.GuideCloseClickListener;
import app.fragment.listeners.GuideNextClickListener;

import com.bumptech.glide.Glide;
import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.SystemPropertiesListener;
import com.huawei.hereto.ui.main.viewmodels.UserGuideModel;
import com.huawei.hereto.utils.ScreenUtils;
import com.huawei.hereto.utils.SysUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class GuideFragment extends Fragment implements ViewPager.OnPageChangeListener {

    public static final String TAG = "GuideFragment";

    /**
     * Bottom margin in pixels given to the page-indicator group in intro mode, since LayoutParams
     * margins are in pixels.
     */
    public static final int BTN_TEXT_MARGIN_TOP = 96;

    /**
     * entryTag value that selects intro mode; any other value, including the default 0, selects
     * guide mode.
     */
    public static final int FUNCTION_INTRRO = 1;

    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it at 0, which
     * means guide mode.
     */
    public int entryTag;
    /**
     * 页面activity
     */
    public FragmentActivity mActivity;

    /**
     * 文字描述数组
     */
    public Integer[] mGuideTextArray = new Integer[]{R.string.introduction_one_desc, R.string.introduction_two_desc, R.string.introduction_three_desc, R.string.introduction_four_desc};

    /**
     * 引导图片资源
     */
    public Integer[] mGuideLogoArray = new Integer[]{R.mipmap.guide_three, R.mipmap.guide_one, R.mipmap.guide_two, R.mipmap.guide_four};

    /**
     * 功能介绍
     */
    public Integer[] mIntroductLogoArray = new Integer[]{R.mipmap.intro_one, R.mipmap.intro_two, R.mipmap.intro_three, R.mipmap.intro_four};
    /**
     * English line for each page; the adapter shows one only where its index is below the page
     * count, which comes from mGuideTextArray.
     */
    public Integer[] mGuideTextEnArray = new Integer[]{R.string.introduction_one_eng_desc, R.string.introduction_two_eng_desc, R.string.introduction_three_eng_desc, R.string.introduction_four_eng_desc, R.string.introduction_five_eng_desc};

    /**
     * bitmap的array数组 ， 方便进行适配手机屏幕大小
     */
    public Bitmap[] mGuideLogoBitmapArray;

    /**
     * bitmap的array数组 ， 方便进行适配手机屏幕大小
     */
    public Bitmap[] mIntroductBitmapLogoArray;

    /**
     * 下一步 字体
     */
    public TextView btnNextStep;

    /**
     * 返回
     */
    public ImageView btnBack;

    public ViewPager guideViewPager;

    public RadioGroup point;

    public RadioButton one;

    public RadioButton two;

    public RadioButton three;

    public RadioButton four;

    public Toolbar toobar;

    public RelativeLayout rel;

    /**
     * Holds the most recently decoded source bitmap from guidePage's loop; onPause recycles only
     * this last one.
     */
    public Bitmap originalBitmap;

    /**
     * Holds the most recently scaled bitmap, which is also the last array slot; onDetach recycles
     * it.
     */
    public Bitmap changedBitmap;

    /**
     * Guard so checkPermission issues at most one request per fragment instance.
     */
    public boolean isPermissionRequested;

    public View adapteView;

    /**
     * Layout params of the bottom spacer view; showBottomView changes their height and sets them
     * back.
     */
    public ViewGroup.LayoutParams layoutParams;

    public GuideFragment() {
        // Required empty public constructor
    }

    public GuideFragment(int entryTag) {
        this.entryTag = entryTag;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mActivity must be set here because onCreate and guidePage use it, and onAttach runs
        // before both.
        mActivity = getActivity();
        // Registers the back-press callback early, while the activity is available.
        setOnBackPressedListener();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;

        // Recycles the last scaled bitmap, which is also the last page's image in the active
        // array.
        if (!this.changedBitmap.isRecycled()) {
            changedBitmap.recycle();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity-scoped, so the permission-checked state is shared with other fragments of the
        // activity.
        guideModel = ViewModelProviders.of(mActivity).get(UserGuideModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds fresh bitmap arrays. The adapter made in initView keeps the bitmaps it copied at
        // construction, so the pages it shows do not change.
        guidePage();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the last decoded source bitmap is recycled here; earlier ones are only referenced
        // by their local decode step.
        if (!originalBitmap.isRecycled()) {
            originalBitmap.recycle();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_guide, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // guide page
        guidePage();
        // init view
        initView(view);
        // init observer
        initLifecycleObservers();
        // Runs after initView because it changes the views and listeners found there.
        funIntroduced();
    }

    /**
     * 功能介绍
     */
    private void funIntroduced() {
        // Intro mode shows back and toolbar, hides next-step and the spacer, and lifts the
        // indicators.
        if (entryTag == FUNCTION_INTRRO) {
            this.btnBack.setVisibility(View.VISIBLE);
            this.btnBack.setEnabled(true);

            this.toobar.setVisibility(View.VISIBLE);
            this.btnNextStep.setVisibility(View.INVISIBLE);
            this.btnNextStep.setEnabled(false);
            this.adapteView.setVisibility(View.GONE);

            // The cast assumes the indicator group's parent is a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.point.getLayoutParams();
            lp.bottomMargin = BTN_TEXT_MARGIN_TOP;
            this.point.setLayoutParams(lp);
        } else {
            this.btnBack.setVisibility(View.INVISIBLE);
            this.btnBack.setEnabled(false);

            this.btnNextStep.setVisibility(View.VISIBLE);
            this.btnNextStep.setEnabled(true);
            // Guide mode hides the toolbar and the rel container and uses the next-step button
            // instead of back.
            this.toobar.setVisibility(View.GONE);

            this.rel.setVisibility(View.GONE);
            this.adapteView.setVisibility(View.VISIBLE);
            // The next-step listener is only attached in guide mode, where the button is enabled.
            this.btnNextStep.setOnClickListener(new GuideNextClickListener(this));
        }
    }

    /**
     * 引导页
     */
    private void guidePage() {
        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();

        // Screen width in pixels; every image is scaled so that its width matches it.
        int screenWidth = defaultDisplay.getWidth();

        Matrix matrix;

        float scale;

        int originWidth;

        int originHeight;

        if (entryTag == FUNCTION_INTRRO) {
            this.mIntroductBitmapLogoArray = new Bitmap[this.mIntroductLogoArray.length];
            for (int i = 0; i < this.mIntroductLogoArray.length; i++) {
                this.originalBitmap = BitmapFactory.decodeResource(getResources(), this.mIntroductLogoArray[i]);

                originWidth = originalBitmap.getWidth();
                originHeight = originalBitmap.getHeight();

                // Uses the same scale on both axes, which keeps the aspect ratio. With a 1080 px
                // screen and a 720×1280 image the scale is 1.5, giving 1080×1920.
                scale = (float) (((double) screenWidth) / (double) originWidth);
                matrix = new Matrix();
                matrix.setScale(scale, scale);
                // Filtering is on, so up- or down-scaling is smoothed.
                this.changedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originWidth, originHeight, matrix, true);
                this.mIntroductBitmapLogoArray[i] = this.changedBitmap;
            }
        } else {
            // Same scaling as the intro branch, applied to the guide images.
            this.mGuideLogoBitmapArray = new Bitmap[this.mGuideLogoArray.length];
            for (int j = 0; j < this.mGuideLogoArray.length; j++) {
                this.originalBitmap = BitmapFactory.decodeResource(getResources(), this.mGuideLogoArray[j]);

                originWidth = originalBitmap.getWidth();
                originHeight = originalBitmap.getHeight();

                scale = (float) (((double) screenWidth) / (double) originWidth);
                matrix = new Matrix();
                matrix.setScale(scale, scale);
                this.changedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originWidth, originHeight, matrix, true);

                this.mGuideLogoBitmapArray[j] = this.changedBitmap;
            }
        }

    }

    /**
     * 初始化lifecycle
     */
    private void initLifecycleObservers() {
        // Tied to the view lifecycle, so the listener goes away with the view. Its boolean is
        // passed straight to showBottomView.
        getViewLifecycleOwner().getLifecycle().addObserver(new SystemPropertiesListener(mActivity,(b) -> showBottomView(b)));
    }


    /**
     * 初始化View
     */
    private void initView(@NonNull View view) {
        btnNextStep = view.findViewById(R.id.btnNextStep);
        this.guideViewPager = view.findViewById(R.id.guideViewPager);
        // The fragment is its own page listener, so onPageSelected keeps the indicators in sync.
        this.guideViewPager.addOnPageChangeListener(this);
        this.btnBack = view.findViewById(R.id.back);
        this.point = view.findViewById(R.id.point);

        this.one = view.findViewById(R.id.one);
        this.two = view.findViewById(R.id.two);
        this.three = view.findViewById(R.id.three);
        this.four = view.findViewById(R.id.four);

        this.toobar = view.findViewById(R.id.toobar);

        this.rel = view.findViewById(R.id.rel);

        this.adapteView = view.findViewById(R.id.View_land);
        // Captured once so showBottomView can change the spacer height later.
        layoutParams = adapteView.getLayoutParams();

        // Only the bitmap array depends on the mode; both modes use the same text arrays.
        if (entryTag == FUNCTION_INTRRO) {
            this.guideViewPager.setAdapter(new GuidePagerAdapter(mActivity, mGuideTextArray, mIntroductBitmapLogoArray, mGuideTextEnArray));

        } else {
            this.guideViewPager.setAdapter(new GuidePagerAdapter(mActivity, mGuideTextArray, mGuideLogoBitmapArray,mGuideTextEnArray));
        }

        this.guideViewPager.setCurrentItem(0);
        this.btnBack.setOnClickListener(new GuideCloseClickListener(this));

        // Skipped when the model is missing or already marks permissions as checked.
        if (guideModel != null && !guideModel.isCheckPermission()) {
            // 授权
            checkPermission();
        }

    }

    public UserGuideModel guideModel;

    private void checkPermission() {
        int apiVersion = Build.VERSION.SDK_INT;
        if (!isPermissionRequested) {
            // 标志位，确保申请只执行一次
            isPermissionRequested = true;

            List<String> permissionList = new ArrayList<>();
            // Requests only the permissions not yet granted; if all are granted, no request is
            // made.
            for (String singlePermission : SysUtil.getAllPermission()) {
                // 缺少必要权限的，先进行申请
                if (mActivity.checkSelfPermission(singlePermission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(singlePermission);
                }
            }

            // 发起权限申请
            if (!permissionList.isEmpty()) {
                String[] permissions = permissionList.toArray(new String[0]);
                // Request code 0 identifies this batch in the fragment's permission result.
                requestPermissions(permissions, 0);
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {

        // Checks exactly one indicator per page; positions above 3 leave them unchanged.
        switch (i) {
            case 0:
                this.one.setChecked(true);
                this.two.setChecked(false);
                this.three.setChecked(false);
                this.four.setChecked(false);
                break;
            case 1:
                this.one.setChecked(false);
                this.two.setChecked(true);
                this.three.setChecked(false);
                this.four.setChecked(false);
                break;
            case 2:
                this.one.setChecked(false);
                this.two.setChecked(false);
                this.three.setChecked(true);
                this.four.setChecked(false);
                break;
            case 3:
                this.one.setChecked(false);
                this.two.setChecked(false);
                this.three.setChecked(false);
                this.four.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Page adapter with one inflated view per page; each view is its own key object.
     */
    private static class GuidePagerAdapter extends PagerAdapter {
        public final List<Integer> textIds;

        public final List<Integer> englishTextIds;

        public final List<Bitmap> logoBitmaps;

        public final Context context;

        /**
         * Null text or logo arrays leave their lists empty, so those pages show no text or image.
         */
        public GuidePagerAdapter(Context context, Integer[] txtArray, Bitmap[] logoArray, Integer[] textEng) {
            this.context = context;
            this.textIds = new ArrayList<>();
            this.englishTextIds = new ArrayList<>();
            this.logoBitmaps = new ArrayList<>();

            if (txtArray != null) {
                this.textIds.addAll(Arrays.asList(txtArray));
            }

            if (logoArray != null) {
                this.logoBitmaps.addAll(Arrays.asList(logoArray));
            }
            this.englishTextIds.addAll(Arrays.asList(textEng));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // The page count comes from textIds alone, so four Chinese texts give four pages even
            // though there are five English lines.
            if (this.textIds != null) {
                return this.textIds.size();
            }

            return 0;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and added to the container below, which is what
            // instantiateItem must do.
            View view = View.inflate(this.context, R.layout.layout_guide_info, null);

            ImageView ivGuideLogo = view.findViewById(R.id.ivGuideLogo);

            TextView tvGuideText = view.findViewById(R.id.tvGuideText);

            TextView tvEngGuideText = view.findViewById(R.id.eng_GuideText);


            // Each field is filled only when its list has an entry at this position, so shorter
            // lists leave fields blank.
            if (ivGuideLogo != null && this.logoBitmaps != null && this.logoBitmaps.size() > position) {
                // Glide loads the already-scaled Bitmap object, not a resource id.
                Glide.with(this.context).load(logoBitmaps.get(position)).into(ivGuideLogo);
            }

            if (tvGuideText != null && this.textIds != null && this.textIds.size() > position) {
                tvGuideText.setText(this.textIds.get(position));
            }

            if(tvEngGuideText!= null && this.textIds != null && this.englishTextIds.size() > position){
                tvEngGuideText.setText(this.englishTextIds.get(position));
            }


            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view instantiateItem returned, since the view itself is the key.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }
    }

    /**
     * 返回键监听
     */
    private void setOnBackPressedListener() {
        GuideBackPressCallback guideBackPressCallback = new GuideBackPressCallback(this, true);
        // Passing the fragment as lifecycle owner removes the callback when the fragment is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, guideBackPressCallback);
    }

    private void showBottomView(boolean b) {
        // true collapses the spacer to zero height; false sizes it to the navigation bar height
        // and paints it white.
        if(b){
            if(adapteView != null && layoutParams != null){
                layoutParams.height = 0;
                adapteView.setLayoutParams(layoutParams);
            }
        } else {
            if(layoutParams !=null){
                layoutParams.height = ScreenUtils.getNavBarHeight(mActivity);
                adapteView.setLayoutParams(layoutParams);
                adapteView.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(mActivity), R.color.white));
            }
        }
    }

}
