/*
 * Runs a search screen: an edit field inside a motion layout, on top of an always-expanded bottom
 * sheet that holds a nested navigation host for the result sub-screens. initPoiList takes a query,
 * moves the nested host to the list destination and passes new words to the activity-scoped
 * SearchViewModel, or pops the nested host when the query is empty. The same view model sends
 * connectivity, loading state and hint words back through LiveData observers registered in
 * onCreate. Connectivity decides whether the nested host is stretched below the search bar or
 * squeezed to zero width. Orientation decides where the search frame sits and which motion scene
 * the search bar uses.
 */
package com.huawei.hereto.ui.main.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.fragment.listeners.SearchBackCallback;
import app.fragment.listeners.SearchSheetCallback;
import app.fragment.listeners.SearchTextWatcher;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.viewmodels.SearchViewModel;
import com.huawei.hereto.ui.main.views.CoordinatorLayoutBottomSheetBehavior;
import com.huawei.hereto.ui.main.views.ExceptionLayout;
import com.huawei.hereto.utils.ScreenUtils;
import com.huawei.hereto.utils.SizeUtils;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

public class SearchFragment extends BaseFragment {
    public static final String TAG = "SearchFragment";
    public MotionLayout mSearchViewMotionLayout;
    public CoordinatorLayoutBottomSheetBehavior mBottomSheetBehavior;
    public View mBottomSheetPop;
    public EditText mSearchEdit;
    public View mBackImage;
    public ImageView mDelImage;
    public com.huawei.hereto.ui.main.views.ExceptionLayout mExceptionLayout;
    /**
     * Last query handed to the view model. It starts as the empty string, so the first non-empty
     * query always differs and is sent.
     */
    public String mSearchWord = "";
    public SearchViewModel searchViewModel;
    public ConstraintLayout mFrameSearch;
    public ConstraintLayout mBottomSheetMotionlayout;
    public OnBackPressedCallback backPressedCallback;
    /**
     * Controller of the nested search host (nav_host_fragment_search), not of the outer one;
     * initPoiList looks it up on first use.
     */
    public NavController mNavController;

    /**
     * Hands the layout resource and the orientation flag to the base class before any lifecycle
     * callback runs.
     */
    public SearchFragment() {
        setNeedHandleOrientation(false);
        setLayoutViewId(R.layout.fragment_real_search);
    }

    /**
     * Views are bound first because initEvent and both orientation layouts dereference them;
     * onConfigurationChanged makes the same orientation choice again later.
     */
    @Override
    public void initializeView(View view) {
        findView(view);
        initEvent();
        if (ScreenUtils.isPortrait(mActivity)) {
            landscapeToPortrati();
        } else {
            portratiToLandscape();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with this fragment as lifecycle owner ties the back callback to the
        // fragment's lifecycle, so the dispatcher drops it once the fragment is destroyed.
        backPressedCallback = new SearchBackCallback(this, false);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        HiAnalyticToolsManager.manager.setProductEvent("1006");
        // Pan mode moves the window to keep the focused field visible instead of resizing it, so
        // the keyboard does not squeeze the sheet layout.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The observers reach views bound in findView; LiveData delivers to them only once this
        // fragment is at least STARTED.
        setObserve();
    }

    private void findView(View contentView) {
        mBottomSheetMotionlayout = contentView.findViewById(R.id.realbottom_sheet_motionlayout);
        mBackImage = contentView.findViewById(R.id.back_arrow);
        mSearchEdit = contentView.findViewById(R.id.search_src_text);
        mBottomSheetPop = contentView.findViewById(R.id.bottom_sheet_search);
        mFrameSearch = contentView.findViewById(R.id.frame_search);
        mDelImage = contentView.findViewById(R.id.del_image);
        mExceptionLayout = contentView.findViewById(R.id.exception_layout);
        mSearchViewMotionLayout = contentView.findViewById(R.id.searchview_cardview_layout);
        // The sheet opens fully expanded, and progress 1 puts the search bar at the end state of
        // its motion scene.
        mBottomSheetBehavior = CoordinatorLayoutBottomSheetBehavior.from(mBottomSheetPop);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mSearchViewMotionLayout.setProgress(1);
    }

    private void initEvent() {
        // setText also notifies the SearchTextWatcher added below, so clearing goes down the same
        // path as typing.
        mDelImage.setOnClickListener(v -> mSearchEdit.setText(""));
        mExceptionLayout.setOnReloadListener(this::loadData);
        mBottomSheetBehavior.setBottomSheetCallback(new SearchSheetCallback(this));
        mSearchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The keyboard request waits 200 ms after focus is gained, and mActivity is
                // checked again when the delayed block finally runs.
                v.postDelayed(() -> {
                    if (mActivity != null) {
                        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(v.findFocus(), 0);
                        }
                    }
                }, 200);
            }
        });
        mSearchEdit.addTextChangedListener(new SearchTextWatcher(this));

        mBackImage.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                // The keyboard is hidden before the screen is left, so it does not stay open over
                // the previous destination.
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            mSearchEdit.clearFocus();
            HiAnalyticToolsManager.manager.setProductEvent("1005");
            // This pops this fragment's own navigation controller, which leaves the search screen
            // rather than the nested result host.
            NavHostFragment.findNavController(SearchFragment.this).popBackStack();
        });

        // setTextSize(float) reads its argument as sp, so 16 dp is turned into pixels and those
        // pixels into sp.
        mSearchEdit.setTextSize(
            SizeUtils.px2sp(mSearchEdit.getContext(), SizeUtils.dp2Px(mSearchEdit.getContext(), 16)));

        // Any of the listed IME actions, or a hardware Enter key-down, commits the query. The
        // listener returns true for every action, so the IME's default handling is always
        // consumed.
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = true;
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && event.getAction() == KeyEvent.ACTION_DOWN) {
                String content = mSearchEdit.getText().toString().trim();
                // An empty or blank field takes the hint as the query, while other text is
                // trimmed. For example, "  cafe " becomes "cafe", and setText passes it on to the
                // text watcher.
                if (TextUtils.isEmpty(content)) {
                    mSearchEdit.setText(mSearchEdit.getHint().toString().trim());
                } else {
                    mSearchEdit.setText(content);
                }
            }
            return handled;
        });
    }

    private void setObserve() {
        // The view model is scoped to the activity, so SearchSubHistoryFragment gets this same
        // instance.
        searchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel.class);
        searchViewModel.getConnectStatus().observe(this, connect -> {
            setConnectStatus(connect);
        });
        searchViewModel.getIsShowLoading().observe(this, loading -> mExceptionLayout.setLoading(loading));
        // Only the first entry becomes the hint; a null or empty list leaves the current hint in
        // place.
        searchViewModel.getToastListLiveData().observe(this, toastWordList -> {
            if (toastWordList != null && toastWordList.size() > 0) {
                mSearchEdit.setHint(toastWordList.get(0).getToastWords());
            }
        });
    }

    private void setConnectStatus(Boolean connect) {
        mExceptionLayout.setConnected(connect);
        // Going offline squeezes the nested host to nothing, but being connected does not restore
        // it here; only netWorkChanged calls showSearchChildView.
        if (!connect) {
            hideSearchChildView();
        }
    }

    /**
     * Used by the hot-word tags in SearchSubHistoryFragment. Setting the text goes through the
     * text watcher like typed input.
     */
    public void setSearchQueryText(String queryParams) {
        mSearchEdit.setText(queryParams);
    }

    // loadData and update data.
    private void loadData() {
        searchViewModel.getToastListLiveData();
        searchViewModel.getPoiList();
    }

    /**
     * The controller is looked up on the activity by the id of the nested host fragment, so that
     * fragment must already be in the layout.
     */
    public final void initPoiList(String search) {
        if (mNavController == null) {
            mNavController = Navigation.findNavController(mActivity, R.id.nav_host_fragment_search);
        }
        if (search != null && search.length() > 0) {
            NavDestination curDestination = mNavController.getCurrentDestination();
            // A null current destination skips this navigation, and so does already being on the
            // list destination.
            if (curDestination != null && curDestination.getId() != R.id.SearchSubListFragment) {
                mNavController.navigate(R.id.action_to_search_list);
            }
            // Repeating the last word still returns to the list screen but sends nothing new to
            // the view model. For example, going "ab" then back then "ab" navigates twice but
            // queries once.
            if (TextUtils.equals(mSearchWord, search)) {
                return;
            }
            mSearchWord = search;
            searchViewModel.setSearchWord(mSearchWord);
        } else {
            // A null or empty query pops the nested host back from the list screen.
            mNavController.popBackStack();
        }
    }

    /**
     * clear drops every earlier constraint, including the collapsed ones from hideSearchChildView.
     * The host then spans the parent's width, reaches the bottom, and starts 8 dp below the search
     * card.
     */
    private void showSearchChildView() {
        ConstraintSet set = new ConstraintSet();
        set.clone(mBottomSheetMotionlayout);
        set.clear(R.id.nav_host_fragment_search);
        set.connect(R.id.nav_host_fragment_search, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
            0);
        set.connect(R.id.nav_host_fragment_search, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
            0);
        set.connect(R.id.nav_host_fragment_search, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM, 0);
        set.connect(R.id.nav_host_fragment_search, ConstraintSet.TOP, R.id.searchview_cardview_layout,
            ConstraintSet.BOTTOM, SizeUtils.dp2Px(mActivity, 8));
        set.applyTo(mBottomSheetMotionlayout);
    }

    private void hideSearchChildView() {
        ConstraintSet set = new ConstraintSet();
        set.clone(mBottomSheetMotionlayout);
        set.clear(R.id.nav_host_fragment_search);
        set.connect(R.id.nav_host_fragment_search, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
            0);
        set.connect(R.id.nav_host_fragment_search, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.START,
            0);
        set.connect(R.id.nav_host_fragment_search, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        // Both horizontal edges are tied to the parent's start and the width is match-constraint
        // (0), so the host ends up with zero width.
        set.constrainWidth(R.id.nav_host_fragment_search, 0);
        set.applyTo(mBottomSheetMotionlayout);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The connectivity state is re-applied from the base class's isNetWorkConnected after the
        // configuration change.
        mExceptionLayout.setConnected(isNetWorkConnected);
        // Every orientation other than landscape, including undefined, gets the portrait layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            portratiToLandscape();
        } else {
            landscapeToPortrati();
        }
    }

    private void portratiToLandscape() {
        // A zero peek height is set for landscape; landscapeToPortrati does not change it back.
        mBottomSheetBehavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.dp_0));
        mSearchViewMotionLayout.loadLayoutDescription(R.xml.scene_realsearch_scale_land);
        // The motion scene is swapped even without a context; only the constraint changes are
        // skipped.
        if (getContext() != null) {
            ConstraintSet set = new ConstraintSet();
            set.clone(mFrameSearch);
            set.clear(R.id.parent_layout);
            // With no start constraint, the frame is a 360 dp wide panel 50 dp from the end edge
            // and 32 dp from the top.
            set.connect(R.id.parent_layout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                SizeUtils.dp2Px(getContext(), 50));
            set.connect(R.id.parent_layout, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                SizeUtils.dp2Px(getContext(), 32));
            set.connect(R.id.parent_layout, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                SizeUtils.dp2Px(getContext(), 0));
            set.constrainWidth(R.id.parent_layout, SizeUtils.dp2Px(getContext(), 360));
            set.applyTo(mFrameSearch);
        }
    }

    private void landscapeToPortrati() {
        mSearchViewMotionLayout.loadLayoutDescription(R.xml.scene_realsearch_scale);
        if (getContext() != null) {
            ConstraintSet set = new ConstraintSet();
            set.clone(mFrameSearch);
            set.clear(R.id.parent_layout);
            set.connect(R.id.parent_layout, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                SizeUtils.dp2Px(getContext(), 0));
            set.connect(R.id.parent_layout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                SizeUtils.dp2Px(getContext(), 0));
            // The top margin is 24 dp plus the status bar. For example, at density 3 with a 72 px
            // status bar, the offset is 72 + 72 = 144 px.
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
            set.connect(R.id.parent_layout, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                SizeUtils.dp2Px(getContext(), 24) + statusBarHeight);
            set.connect(R.id.parent_layout, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                SizeUtils.dp2Px(getContext(), 0));
            set.applyTo(mFrameSearch);
        }
    }

    /**
     * With the loaded scene, 0 is the start state and 1 the end state; findView starts the bar at
     * 1.
     */
    public void setMotionViewProgress(float progress) {
        mSearchViewMotionLayout.setProgress(progress);
    }

    @Override
    public void netWorkChanged(Boolean isConnected) {
        // Unlike setConnectStatus, this both hides the nested host when offline and shows it again
        // when online.
        mExceptionLayout.setHasNetWork(isConnected);
        if (!isConnected) {
            hideSearchChildView();
        } else {
            showSearchChildView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gaining focus sets off the delayed keyboard request from initEvent; onStop releases the
        // focus again.
        mSearchEdit.requestFocus();
    }

    @Override
    public void onStop() {
        super.onStop();
        mSearchEdit.clearFocus();
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached so the old views stop holding lambdas that capture this fragment.
        // The null checks cover a view that was never bound.
        super.onDestroyView();
        if (mDelImage != null) {
            mDelImage.setOnClickListener(null);
        }
        if (mExceptionLayout != null) {
            mExceptionLayout.setOnReloadListener(null);
        }
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setBottomSheetCallback(null);
        }
        if (mSearchEdit != null) {
            mSearchEdit.setOnFocusChangeListener(null);
            mSearchEdit.setOnEditorActionListener(null);
        }
        if (mBackImage != null) {
            mBackImage.setOnClickListener(null);
        }
    }
}
