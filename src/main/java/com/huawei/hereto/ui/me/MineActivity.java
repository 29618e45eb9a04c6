/*
 * Drives the "me" screen. It shows the Huawei ID display name and photo, refreshes them by silent
 * sign-in on every resume, and routes taps on the account card either to the account center or to
 * the sign-in flow. Account state lives in the shared AccountManager.ACCOUNT_MANAGER object: this
 * activity writes to it when sign-in succeeds or fails and reads it back in updateUserInfoView.
 * The sign-in result comes back through onActivityResult under REQUEST_SIGN_IN_LOGIN. The other
 * menu rows open the introduction, settings and about screens.
 */
package com.huawei.hereto.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.huawei.hereto.R;
import com.huawei.hereto.common.AccountManager;
import com.huawei.hereto.ui.BaseActivity;
import com.huawei.hereto.ui.splash.IntroductionActivity;
import com.huawei.hereto.ui.views.ClickRepeat;
import com.huawei.hereto.ui.views.ItemView;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.auth.api.signin.HuaweiIdSignIn;
import com.huawei.hms.auth.api.signin.HuaweiIdSignInClient;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public class MineActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = MineActivity.class.getSimpleName();

    /**
     * Codes for the two screens started for a result; only REQUEST_SIGN_IN_LOGIN is handled in
     * onActivityResult, and a return from the account center falls to the default branch.
     */
    public static final int REQUEST_SIGN_IN_LOGIN = 1002;

    public static final int REQUEST_ACCOUNT_CENTER = 1006;

    public TextView loginText;

    public ImageView mUserLogoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_mine;
    }

    @Override
    public void init() {
        loginText = findViewById(R.id.logintext);

        RelativeLayout searchLayout = findViewById(R.id.cardview);
        searchLayout.setOnClickListener(new ClickRepeat(this));
        CardView  cardView = findViewById(R.id.search_cardview);
        mUserLogoView = findViewById(R.id.ivUserLogo);

        ImageView mBack = findViewById(R.id.back);

        cardView.setOnClickListener(new ClickRepeat(this));
        mBack.setOnClickListener(new ClickRepeat(this));

        // 拍摄指导、设置、关于我们
        ItemView function = findViewById(R.id.function);
        ItemView setting = findViewById(R.id.setting);
        ItemView about = findViewById(R.id.about);

        function.setOnClickListener(new ClickRepeat(this));
        setting.setOnClickListener(new ClickRepeat(this));
        about.setOnClickListener(new ClickRepeat(this));

        //启动后更新用户信息
        updateUserInfoView();
    }

    /**
     * Puts back the default name and icon and clears the stored account; called when silent
     * sign-in fails with an ApiException or when the sign-in result is not successful.
     */
    private void clearSignInHuaweiId() {
        loginText.setText(R.string.text_default_display_name);
        mUserLogoView.setImageResource(R.drawable.ic_shezhicopy);
        AccountManager.ACCOUNT_MANAGER.clearSignInHuaweiId();
    }

    /**
     * A null account is ignored, which leaves both the stored account and the screen as they were.
     */
    private void updateSignInHuaweiId(SignInHuaweiId signInHuaweiId) {
        if (signInHuaweiId != null) {
            AccountManager.ACCOUNT_MANAGER.updateSignInHuaweiId(signInHuaweiId);
            // 更新用户信息
            updateUserInfoView();
        }
    }

    /**
     * The null checks cover calls made before init has bound the views. A null or empty name falls
     * back to the default string. An empty photo URL leaves the current image in place, such as
     * the icon set by clearSignInHuaweiId. No Glide load is started while the activity is
     * finishing.
     */
    private void updateUserInfoView() {
        if (loginText != null) {
            String displayName = AccountManager.ACCOUNT_MANAGER.getDisplayName();
            if (TextUtils.isEmpty(displayName)) {
                loginText.setText(R.string.text_default_display_name);
            } else {
                loginText.setText(displayName);
            }
        }
        if (mUserLogoView != null) {
            String url = AccountManager.ACCOUNT_MANAGER.getPhotoUriString();
            if (!TextUtils.isEmpty(url) && !isFinishing()) {
                Glide.with(this)
                        .load(url)
                        .into(mUserLogoView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // silentSignIn：尝试静默登录，并获取上次登录的帐号信息
        AccountManager.ACCOUNT_MANAGER.silentSignIn();
        // 静默登录获取账号信息
        Task<SignInHuaweiId> signInHuaweiIdTask = AccountManager.ACCOUNT_MANAGER.getSignInClient().silentSignIn();
        signInHuaweiIdTask.addOnSuccessListener(this::updateSignInHuaweiId)
                .addOnFailureListener(e -> {
                    //  自动登录失败，通过获取的错误码来判断没有进行 退出
                    if (e instanceof ApiException) {
                        int rtnCode = ((ApiException) e).getStatusCode();
                        new StringBuilder("signIn fail").append(rtnCode).toString();
                        clearSignInHuaweiId();
                    }
                });
    }

    /**
     * 跳转个人中心或者登录
     */
    private void onLoginInEvent() {
        try {
            HuaweiIdSignInClient mSignInClient = AccountManager.ACCOUNT_MANAGER.getSignInClient();
            // 已登录，跳转到个人中心
            if (AccountManager.ACCOUNT_MANAGER.isLogin() || mSignInClient == null) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("hwid://com.huawei.hwid/AccountCenter"));
                startActivityForResult(intent, REQUEST_ACCOUNT_CENTER);
            } else {
                // 未登录
                Intent signInIntent = mSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, REQUEST_SIGN_IN_LOGIN);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SIGN_IN_LOGIN:
                // A null result intent skips both the update and the clear, so the previous
                // account state stays.
                if (data != null) {
                    Task<SignInHuaweiId> authAccountTask = HuaweiIdSignIn.getSignedInAccountFromIntent(data);
                    if (authAccountTask.isSuccessful()) {
                        // 用户成功登录，以获取HuaweiID
                        HiAnalyticToolsManager.manager.setProductEvent("1033");
                        SignInHuaweiId huaweiAccount = authAccountTask.getResult();
                        // 显示登录结果
                        updateSignInHuaweiId(huaweiAccount);
                    } else {
                        clearSignInHuaweiId();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            // Both the card layout and the search card lead to the same sign-in or account-center
            // handling.
            case R.id.cardview:
            case R.id.search_cardview:
                onLoginInEvent();
                break;
            case R.id.function:

                Intent mIntent = new Intent(MineActivity.this, IntroductionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.setting:
                Intent setting = new Intent(this, SettingsActivity.class);
                startActivity(setting);
                break;
            case R.id.about:
                Intent about = new Intent(this, AboutActivity.class);
                startActivity(about);
                break;
            default:
                break;
        }
    }
}
