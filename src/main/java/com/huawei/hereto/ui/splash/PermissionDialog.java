/*
 * Bottom-anchored, full-width dialog that explains the requested permissions. Each permission
 * group has a text line that becomes visible only when the given list contains a matching
 * permission. Storage is shown for either read or write external storage. Either button first
 * cancels the dialog and then reports the choice to the optional listener as agree or cancel.
 */
package com.huawei.hereto.ui.splash;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.hereto.R;

import java.util.List;

public class PermissionDialog extends Dialog {

    public interface OnClickListener {
        void onAgree();

        void onCancel();
    }

    public PermissionDialog(Context context, List<String> permissionList, final PermissionDialog.OnClickListener listener) {
        super(context, R.style.DialogTheme);

        // Inflated with a null root, so the layout's root params are ignored and the window size
        // set at the end decides the width.
        View dialogView = getLayoutInflater().inflate(R.layout.main_dialog_permissions, null);

        setContentView(dialogView);

        TextView cameraContent = dialogView.findViewById(R.id.camera_content);
        TextView recordAudioContent = dialogView.findViewById(R.id.record_audio_content);
        TextView locationContent = dialogView.findViewById(R.id.location_content);
        TextView storageContent = dialogView.findViewById(R.id.storage_content);
        TextView tvLeftBtn = dialogView.findViewById(R.id.dialog_left_btn);
        TextView tvRightBtn = dialogView.findViewById(R.id.dialog_right_btn);

        tvLeftBtn.setOnClickListener(v -> {
            cancel();
            if (listener != null) {
                listener.onCancel();
            }
        });

        tvRightBtn.setOnClickListener(v -> {
            cancel();
            if (listener != null) {
                listener.onAgree();
            }
        });

        // Lines are only ever switched on here, so an empty list leaves each line as the layout
        // defines it. A null list throws NullPointerException at this call.
        if (permissionList.contains(Manifest.permission.CAMERA)) {
            cameraContent.setVisibility(View.VISIBLE);
        }
        if (permissionList.contains(Manifest.permission.RECORD_AUDIO)) {
            recordAudioContent.setVisibility(View.VISIBLE);
        }
        if (permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            storageContent.setVisibility(View.VISIBLE);
        }
        if (permissionList.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationContent.setVisibility(View.VISIBLE);
        }

        // BOTTOM gravity with MATCH_PARENT width pins the dialog to the bottom edge across the
        // full screen width, and its height follows the content.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
