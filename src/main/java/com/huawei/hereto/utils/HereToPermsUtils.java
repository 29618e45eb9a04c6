/*
 * Checks runtime permissions and passes the results of a permission request on to listeners.
 * isPermissions answers whether every named permission is granted.
 * onHereToRequestPermissionsResult splits the results into granted and denied lists and hands them
 * to each receiver that implements HereToPermissionCallbacks.
 */
package com.huawei.hereto.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测权限的工具类
 *
 */
public class HereToPermsUtils {

    /**
     * 判断权限集合
     * permissions 权限数组
     * return true-表示权限已满足 false-表示权限被禁止
     */
    public static boolean isPermissions(Context context, @Size(min = 1) @NonNull String... permissions) {
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        // Returns false at the first permission not granted. With no permissions passed, the loop
        // doesn't run and the result is true, since @Size only guides lint.
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将权限申请结果分发给回调接收者
     */
    public static void onHereToRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults, Object... receivers) {
        List<String> successPermissions = new ArrayList<>();
        List<String> disabledPermission = new ArrayList<>();
        // grantResults is read at the same index as permissions, so it must be at least as long,
        // or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            // 申请权限通过
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                successPermissions.add(perm);
            } else {
                // 申请权限被禁止
                disabledPermission.add(perm);
            }
        }
        // Receivers of other types are skipped. A matching receiver gets the granted call before
        // the denied one and can get both, and every receiver is handed the same two list objects.
        for (Object object : receivers) {
            if (!successPermissions.isEmpty() && object instanceof HereToPermissionCallbacks) {
                ((HereToPermissionCallbacks) object).onHereToPermissionsGranted(requestCode, successPermissions);
            }
            if (!disabledPermission.isEmpty() && object instanceof HereToPermissionCallbacks) {
                ((HereToPermissionCallbacks) object).onHereToPermissionsDenied(requestCode, disabledPermission);
            }
        }
    }

    /**
     * Extends OnRequestPermissionsResultCallback, so implementers must also provide
     * onRequestPermissionsResult.
     */
    public interface HereToPermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onHereToPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onHereToPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }
}
