package com.huawei.hereto.ui.views.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Loads the banner's images into its pages.
 */
public abstract class ImageLoader {
    /**
     * @param context the banner's context
     * @param path one of the banner's images, as given to it
     * @param imageView the page's image view
     */
    public abstract void displayImage(Context context, Object path, View imageView);
}
