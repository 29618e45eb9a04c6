/*
 * Handles the permission dialog's buttons: agreeing opens the system settings page for this app so
 * the user can grant the permission there, and cancelling does nothing.
 */
package app.fragment.listeners;

import android.content.Intent;
import android.net.Uri;

import com.huawei.hereto.ui.main.fragment.CreateFragment;
import com.huawei.hereto.ui.splash.PermissionDialog;

/**
 * permissionDialogListener for obtaining required permission
 */
public class CreatePermissionDialogListener implements PermissionDialog.OnClickListener {
    public final CreateFragment createFragment;

    public CreatePermissionDialogListener(CreateFragment createF) {
        createFragment = createF;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onAgree() {
        // The settings action expects a package URI of the form package:<name> that names this
        // app.
        Uri permission = Uri.parse("package:" + createFragment.mActivity.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                permission);
        createFragment.startActivity(intent);
    }
}
