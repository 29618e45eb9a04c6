/*
 * Handles the permission dialog's buttons for the navigation screen. Agreeing opens the system
 * app-details settings page for this package so permissions can be changed there, and cancelling
 * does nothing.
 */
package app.fragment.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.huawei.hereto.ui.main.fragment.NavigateFragment;
import com.huawei.hereto.ui.splash.PermissionDialog;

public class NavigatePermissionListener implements PermissionDialog.OnClickListener {
    public final NavigateFragment fragment;

    public NavigatePermissionListener(NavigateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAgree() {
        Activity activity = fragment.mActivity;
        // If mActivity is null, no package name is available and no settings page is opened.
        if (activity != null) {
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onCancel() {

    }
}
