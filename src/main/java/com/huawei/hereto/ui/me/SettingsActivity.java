/*
 * Settings screen with a mobile-network switch and a cache-clearing action. The switch state is
 * stored in SharedDataManager, passed to the Unity side through AndroidUnityBridge.closeNet, and
 * reflected by the switch icon. Clearing shows a bottom dialog, clears the cache on a background
 * thread, and then posts CLEAR_CACH to ActivityHandler; the handler resets the size label to "0B"
 * on the main thread and closes the dialog. onDestroy closes the dialog and drops any pending
 * messages.
 */
package com.huawei.hereto.ui.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hereto.R;
import com.huawei.hereto.common.SharedDataManager;
import com.huawei.hereto.ui.BaseActivity;
import com.huawei.hereto.ui.main.unity.AndroidUnityBridge;
import com.huawei.hereto.ui.views.SettingsDialog;
import com.huawei.hereto.utils.DataCleanCacheManager;

import java.lang.ref.WeakReference;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = SettingsActivity.class.getSimpleName();
    /**
     * The message code the clearing thread sends to mHandler.
     */
    public static final int CLEAR_CACH = 1;

    public SettingsDialog mBuilder;
    public LinearLayout linearLayout;
    /**
     * Built in the field initializer, while the activity is being constructed, so it exists before
     * any click can start a clear.
     */
    public ActivityHandler mHandler = new ActivityHandler(this);
    public boolean isMobileNet;
    public ImageView mSwitch;
    public TextView mCacheSize;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_settings;
    }

    @Override
    public void init() {
        linearLayout = findViewById(R.id.setting_activity);
        mSwitch = findViewById(R.id.switch_btn);
        LinearLayout clearCache = findViewById(R.id.clearcache);
        mCacheSize = findViewById(R.id.cachsize);
        ImageView mBack = findViewById(R.id.back);

        mSwitch.setOnClickListener(this);
        mBack.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        // setting_clearcache has one slot, and the size string from getTotalCacheSize fills it.
        mCacheSize.setText(String.format(getString(R.string.setting_clearcache), DataCleanCacheManager.getTotalCacheSize(this)));
        isMobileNet = SharedDataManager.instance.isMobileNet();
        new StringBuilder("AndroidUnityBridge ").append(AndroidUnityBridge.getInstance()).toString();
        // On every init the stored value is passed to the bridge so the Unity side matches the
        // preference; with no bridge instance, only the icon is set.
        if (AndroidUnityBridge.getInstance() != null) {
            AndroidUnityBridge.getInstance().closeNet(isMobileNet);
        }
        new StringBuilder("first\uff1a").append(isMobileNet).toString();
        if (isMobileNet) {
            // 选中
            setSwitchBtn(true);
        } else {
            // 未选中
            setSwitchBtn(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBuilder != null && mBuilder.isShowing()) {
            mBuilder.cancel();
        }
        // A null token removes every pending message and callback, so a late CLEAR_CACH cannot
        // reach this activity after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }


    private void clearCacheData() {
        // Must run first, because it creates mBuilder the first time and show is called on it
        // next.
        showProgressBar();
        try {
            //更新缓存dialog
            mBuilder.show();
            // The thread waits 1000 ms before clearing, so the dialog stays up for about a second
            // at least. The result goes back through mHandler because views may only be changed on
            // the main thread.
            new Thread(() -> {
                try {
                    Thread.sleep(1000);
                    DataCleanCacheManager.clearAllCache(SettingsActivity.this);
                    Message message = mHandler.obtainMessage();
                    message.what = CLEAR_CACH;
                    mHandler.sendMessage(message);
                } catch (InterruptedException e) {
                }
            }).start();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the stored value again instead of relying on isMobileNet, flips it, stores it, passes
     * it to the bridge and updates the icon. For example, stored true becomes stored false, then
     * closeNet(false) is called and switch_off is shown. With no bridge instance, a tap does
     * nothing.
     */
    private void changeSwitchBtn() {
        if (AndroidUnityBridge.getInstance() != null) {
            isMobileNet = SharedDataManager.instance.isMobileNet();
            new StringBuilder("AndroidUnityBridge isMobileNet value is : ").append(isMobileNet).toString();
            if (isMobileNet) {
                SharedDataManager.instance.setMobileNetStatus(false);
                AndroidUnityBridge.getInstance().closeNet(false);
                // 没选中
                setSwitchBtn(false);
            } else {
                SharedDataManager.instance.setMobileNetStatus(true);
                AndroidUnityBridge.getInstance().closeNet(true);
                // 选中
                setSwitchBtn(true);
            }
        }
    }

    private void setSwitchBtn(boolean isActive) {
        if (isActive) {
            mSwitch.setImageResource(R.mipmap.switch_on);
        } else {
            mSwitch.setImageResource(R.mipmap.switch_off);
        }
    }

    private void showProgressBar() {
        if (mBuilder == null) {
            View layout = getLayoutInflater().inflate(R.layout.dialog_switch, linearLayout, false);
            mBuilder = new SettingsDialog(SettingsActivity.this, 0, 0, layout, R.style.DialogTheme, Gravity.BOTTOM);
            // The user cannot dismiss the dialog; it is closed by the handler when clearing
            // finishes or by onDestroy.
            mBuilder.setCancelable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_btn:
                changeSwitchBtn();
                break;
            case R.id.clearcache:
                clearCacheData();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 防止内存泄漏
     */
    static class ActivityHandler extends Handler {
        public WeakReference<SettingsActivity> activityRef;

        public ActivityHandler(SettingsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            SettingsActivity settingsActivity = activityRef.get();
            if (msg.what == CLEAR_CACH) {
                // 清除缓存
                settingsActivity.mCacheSize.setText(String.format(settingsActivity.getString(R.string.setting_clearcache), "0B"));
                if (settingsActivity.mBuilder != null && settingsActivity.mBuilder.isShowing()) {
                    settingsActivity.mBuilder.cancel();
                }
            }
        }
    }
}
