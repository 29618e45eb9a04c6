/*
 * Gates the main screen behind runtime permissions and device support checks, shown through a
 * cover view. Once the activity-scoped UserGuideModel has splashEnd set, each permission LiveData
 * value either shows the cover (denied) or runs the model/ARgType check, which hides the cover
 * only when both support flags pass. Taps on the cover's centre button are routed by their label
 * text to a permission request, the TerminalTypeDialog, or an app-market page. Permission results
 * go through HereToPermsUtils back into the granted and denied callbacks. A full grant re-runs the
 * check, and a denial shows a non-cancelable PermissionDialog that onPause dismisses.
 */
package com.huawei.hereto.ui.main.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.fragment.listeners.PermissionFragmentListener;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.viewmodels.UserGuideModel;
import com.huawei.hereto.ui.splash.PermissionDialog;
import com.huawei.hereto.ui.views.NoPermissionCoverView;
import com.huawei.hereto.ui.views.TerminalTypeDialog;
import com.huawei.hereto.utils.HereToPermsUtils;
import com.huawei.hereto.utils.LaunchAppUtil;

import java.util.Arrays;
import java.util.List;

public class PermissionFragment extends Fragment implements HereToPermsUtils.HereToPermissionCallbacks {
    public static final String TAG = PermissionFragment.class.getSimpleName();

    /**
     * Full request set, used when userGuideModel.hasLocationPermission is false. It shares request
     * code 0 with mPerlocation.
     */
    public final String[] mPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Subset without the location permissions, requested when hasLocationPermission is true. Its
     * length (3) against mPermissions (5) decides what counts as a full grant in
     * onHereToPermissionsGranted.
     */
    public final String[] mPerlocation = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * The no permission cover view.
     */
    public NoPermissionCoverView mPermissionCoverView;

    /**
     * Permission dialog
     */
    public PermissionDialog mBuilder;

    /**
     * Activity-scoped and assigned in onViewCreated, so the click handler and permission callbacks
     * depend on the view having been created first.
     */
    public UserGuideModel userGuideModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_permission, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view1, @Nullable Bundle savedInstanceState) {
        mPermissionCoverView = view1.findViewById(R.id.layoutNoPermission);
        userGuideModel = ViewModelProviders.of(getActivity()).get(UserGuideModel.class);
        // Both the ViewModel scope and the observer's lifecycle owner are the activity, not this
        // fragment or its view.
        userGuideModel.isPermissionGranted.observe(getActivity(), granted -> {
            String message = "observer:" + userGuideModel.splashEnd;
            // Nothing happens until splashEnd is true. After that, false shows the cover and true
            // runs the support check, which may hide it.
            if (userGuideModel.splashEnd && !granted) {
                mPermissionCoverView.setVisibility(View.VISIBLE);
            } else if (userGuideModel.splashEnd) {
                checkTerminalTypeAndARgType();
            }

        });
        // The cover view passes its button label, and the action is chosen by matching it against
        // string resources, so changing those strings changes the routing. A null label does
        // nothing.
        mPermissionCoverView.setCenterClick(text -> {
            if (text != null && TextUtils.equals(text, getResources().getString(R.string.allow))) {
                if (userGuideModel.hasLocationPermission) {
                    // Both arrays use request code 0, which the granted and denied callbacks
                    // require before acting.
                    requestPermissions(mPerlocation, 0);
                } else {
                    // No location permission yet, request it too
                    requestPermissions(mPermissions, 0);
                }
            }
            if (text != null && TextUtils.equals(text, getResources().getString(R.string.tv_ok_cover_view))) {
                // Jump to dialog
                TerminalTypeDialog terminalTypeDialog =
                        new TerminalTypeDialog(getActivity(), userGuideModel.models);
                terminalTypeDialog.show();
            }
            if (text != null && TextUtils.equals(text, getResources().getString(R.string.app_market_upgrade))) {
                // Opens the app-market detail page of a fixed target package through
                // LaunchAppUtil.
                LaunchAppUtil.launchAppDetail(getActivity(), "com.huawei.arengine.service",
                        "com.huawei.appmarket");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        String message = "onresume:" + this;
    }

    /**
     * Check terminal type and a rg type.
     */
    private void checkTerminalTypeAndARgType() {
        // Returns early when called before onViewCreated has looked up the cover view.
        if (mPermissionCoverView == null) {
            return;
        }
        // The cover is made visible first so that the descriptions set below can be seen; only the
        // last path hides it.
        if (mPermissionCoverView.getVisibility() == View.GONE) {
            mPermissionCoverView.setVisibility(View.VISIBLE);
        }
        // The model check runs before the ARgType check, so with both flags false only the
        // model-mismatch description is shown.
        if (!userGuideModel.isTerminalTypeAdapter) {
            mPermissionCoverView.setDes(mPermissionCoverView.modelMismatch,
                    mPermissionCoverView.examineModel);
            return;
        }
        if (!userGuideModel.isARgTypeAdapter) {
            mPermissionCoverView.setDes(mPermissionCoverView.ARengine,
                    mPermissionCoverView.appMarketUpdate);
            return;
        }
        // Device model and AR Engine are both supported
        mPermissionCoverView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any open settings dialog on pause. Clearing the reference lets a later denial
        // build a new dialog.
        cancelPermissionDialog();
    }

    private void cancelPermissionDialog() {
        if (mBuilder != null) {
            mBuilder.cancel();
            mBuilder = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // HereToPermsUtils splits the results into granted and denied lists and calls back into
        // this fragment.
        HereToPermsUtils.onHereToRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onHereToPermissionsGranted(int requestCode, List<String> perms) {
        String message = " HereToPermsUtils onHereToPermissionsGranted ： " + Arrays.asList(perms.toArray());
        // This proceeds only for request code 0, and only when the granted list has as many
        // entries as the requested array (mPerlocation or mPermissions).
        int expected = userGuideModel.hasLocationPermission ? mPerlocation.length : mPermissions.length;
        // For example, with hasLocationPermission true, granting all three of mPerlocation gives 3
        // == 3 and the check runs, while a grant of 2 does nothing here. The flag is read at
        // result time, not at request time.
        if ((perms.size() == expected) && (requestCode == 0)) {
            checkTerminalTypeAndARgType();
        }
    }

    @Override
    public void onHereToPermissionsDenied(int requestCode, List<String> perms) {
        String message = " HereToPermsUtils onHereToPermissionsDenied ： " + Arrays.asList(perms.toArray());
        // An empty denied list, or any other request code, leaves the screen as it is.
        if ((perms.size() > 0) && (requestCode == 0)) {
            showSystemPermissionsSettingDialog(perms);
        }
    }

    /**
     * showSystemPermissionsSettingDialog by PermissionDialog
     *
     * @param permissions denied permissions
     */
    private void showSystemPermissionsSettingDialog(List<String> permissions) {
        // Replaces mBuilder. The dialog is non-cancelable and is closed through
        // cancelPermissionDialog when the fragment pauses.
        mBuilder = new PermissionDialog(getActivity(), permissions, new PermissionFragmentListener(
                this));
        mBuilder.setCancelable(false);
        mBuilder.show();
    }
}
