/*
 * Keeps the signed-in account state in a single process-wide instance and keeps the access token
 * fresh. init builds the sign-in client, which silentSignIn needs. silentSignIn copies a
 * successful result into the fields through updateSignInHuaweiId, or wipes them through
 * clearSignInHuaweiId on an ApiException. startTokenRefreshTask repeats silentSignIn on a timer
 * until stopTokenRefreshTask disposes it, and only display-name changes are announced through
 * mPropertyChangeSupport.
 */
package com.huawei.hereto.common;

import android.content.Context;

import com.huawei.hms.auth.api.signin.HuaweiIdSignInClient;
import com.huawei.hms.auth.api.signin.internal.HuaweiIdSignInApiClient;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.beans.PropertyChangeSupport;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * 登陆管理
 *
 */
public class AccountManager {
    public static final String TAG = "AccountManager";

    public static final AccountManager ACCOUNT_MANAGER = new AccountManager();

    /**
     * Listeners registered here hear only the HwDisplayName event; the other setters change their
     * fields without notice.
     */
    public final PropertyChangeSupport mPropertyChangeSupport = new PropertyChangeSupport(this);

    public HuaweiIdSignInClient mSignInClient;

    public String displayName;

    public String photoUriString;

    public String accessToken;

    public String openId;

    public UserInfo userInfo;

    public boolean isLogin;

    /**
     * Handle of the refresh timer: null before the first start, and still pointing at the disposed
     * timer after a stop.
     */
    public Disposable disposable;

    public static AccountManager getInstance() {
        return ACCOUNT_MANAGER;
    }

    public HuaweiIdSignInClient getSignInClient() {
        return mSignInClient;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUriString() {
        return photoUriString;
    }

    public String getOpenId() {
        return this.openId;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDisplayName(String displayName) {
        // The event fires before the field is written, so a listener that calls getDisplayName
        // during the callback still reads the old name; PropertyChangeSupport drops the event when
        // old and new are equal and non-null.
        mPropertyChangeSupport.firePropertyChange("HwDisplayName", this.displayName, displayName);
        this.displayName = displayName;
    }

    public void setPhotoUriString(String photoUriString) {
        this.photoUriString = photoUriString;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void startTokenRefreshTask() {
        //如果已经启动了，则返回
        if (null != disposable) {
            if (!disposable.isDisposed()) {
                return;
            }
        }
        //启动定时服务
        disposable = Observable.interval(0, 8, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> silentSignIn());
    }

    public void stopTokenRefreshTask() {
        if (null != disposable) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public void init(Context context) {
        HuaweiIdSignInOptions mSignInOptions = new HuaweiIdSignInOptions
                .Builder(HuaweiIdSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("")
                .requestAccessToken()
                .build();

        try {
            // The application context keeps this singleton from holding an activity; if
            // construction throws IllegalAccessError, mSignInClient keeps its earlier value.
            mSignInClient = new HuaweiIdSignInApiClient(context.getApplicationContext(), mSignInOptions);
        }catch (IllegalAccessError e) {
        }
    }

    /**
     * openId is not reset here, so getOpenId still returns the last value after this call.
     */
    public void clearSignInHuaweiId() {
        setUserInfo(null);
        setDisplayName("");
        setPhotoUriString("");
        setAccessToken("");
        setLogin(false);
    }

    public static class UserInfo {
        public final String mDisplayName;

        public final String mPhotoUriString;

        public final String mUnionId;

        public UserInfo(String displayName, String photoUriString, String unionId) {
            this.mDisplayName = displayName;
            this.mPhotoUriString = photoUriString;
            this.mUnionId = unionId;
        }

        public String getDisplayName() {
            return mDisplayName;
        }

        public String getPhotoUriString() {
            return mPhotoUriString;
        }

        public String getUnionId() {
            return mUnionId;
        }
    }

    public void updateSignInHuaweiId(SignInHuaweiId signInHuaweiId) {
        // A null result leaves all state untouched.
        if (null == signInHuaweiId) {
            return;
        }
        String displayName = signInHuaweiId.getDisplayName();
        String photoUriString = signInHuaweiId.getPhotoUriString();
        String unionId = signInHuaweiId.getUnionId();

        // UserInfo is an immutable snapshot that carries the union id, while openId goes to its
        // own field.
        setUserInfo(new UserInfo(displayName, photoUriString, unionId));

        setDisplayName(displayName);
        setOpenId(signInHuaweiId.getOpenId());
        setPhotoUriString(photoUriString);
        setAccessToken(signInHuaweiId.getAccessToken());
        // Within this method isLogin becomes true only after every other field has been set.
        setLogin(true);
        try {
            signInHuaweiId.toJson();
        } catch (JSONException e) {
            e.toString();
        }
    }

    public void silentSignIn() {
        // Needs init to have set mSignInClient; failures other than ApiException leave the current
        // account state as it is.
        mSignInClient.silentSignIn().addOnSuccessListener(this::updateSignInHuaweiId).addOnFailureListener(e -> {
            if (e instanceof ApiException) {
                int statusCode = ((ApiException) e).getStatusCode();
                clearSignInHuaweiId();
            }
        });
    }

}
