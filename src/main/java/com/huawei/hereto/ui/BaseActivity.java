package com.huawei.hereto.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's plain screens: shows the subclass's layout, then lets it bind its views.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Views of the layout can be looked up from here on.
        init();
    }

    /**
     * Layout resource of the screen.
     */
    public abstract int getContentViewId();

    /**
     * Binds the views of the layout; runs once in onCreate, after the layout is set.
     */
    public abstract void init();
}
