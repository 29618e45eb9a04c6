/*
 * Shows the about screen: it fills in the license link, the privacy link and the app version, and
 * a tap on either link opens PrivacyActivity with a "user_type" extra that tells it which
 * agreement to show.
 */
package com.huawei.hereto.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.huawei.hereto.R;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.ui.BaseActivity;
import com.huawei.hereto.ui.splash.PrivacyActivity;

public class AboutActivity extends BaseActivity {
    /*用户协议*/
    public static final int USER_CONTRACT = 11;
    /*隐私协议*/
    public static final int USER_PRIVACY = 12;
    /**
     * Read once when the class is first loaded, so the version shown is fixed for the life of the
     * process.
     */
    public static final String packageVersion = AppEnvironment.instance.getPackageVersion();

    public TextView mAbout_license;
    public TextView mAbout_privacy;
    public TextView versions;

    @Override
    public void init() {
        mAbout_license = findViewById(R.id.about_license);
        mAbout_privacy = findViewById(R.id.about_privacy);
        versions = findViewById(R.id.versions);

        mAbout_license.setOnClickListener(view -> intents(USER_CONTRACT));

        mAbout_privacy.setOnClickListener(view -> intents(USER_PRIVACY));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and uses fields that init assigns, so init must already have
        // run by then or these calls hit null.
        mAbout_license.setText(getString(R.string.about_permission));
        mAbout_privacy.setText(getString(R.string.about_privacy));
        // app_versions is a format string with one slot, and the version string fills it.
        versions.setText(String.format(getString(R.string.app_versions), packageVersion));
    }

    private void intents(int user_type) {
        Intent intent = new Intent(this, PrivacyActivity.class);
        // The target screen gets 11 (USER_CONTRACT) or 12 (USER_PRIVACY) under the key
        // "user_type".
        intent.putExtra("user_type", user_type);
        startActivity(intent);
    }

    /**
     * 返回
     */
    public void back(View view) {
        finish();
    }
}
