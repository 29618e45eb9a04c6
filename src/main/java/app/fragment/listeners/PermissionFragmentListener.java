/*
 * Handles the permission dialog's buttons on the permission screen. Agreeing opens the system
 * app-details settings for this package, and cancelling finishes the host activity.
 */
package app.fragment.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.huawei.hereto.ui.main.fragment.PermissionFragment;
import com.huawei.hereto.ui.splash.PermissionDialog;

public class PermissionFragmentListener implements PermissionDialog.OnClickListener {
    public final PermissionFragment fragment;

    public PermissionFragmentListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAgree() {
        // getActivity() is used without a check, so both callbacks require the fragment to be
        // attached.
        Uri uri = Uri.parse("package:" + fragment.getActivity().getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        fragment.startActivity(intent);
    }

    @Override
    public void onCancel() {
        fragment.getActivity().finish();
    }
}
