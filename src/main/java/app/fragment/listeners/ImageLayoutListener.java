/*
 * Reads the image view's width and height once, on the first global layout after the listener is
 * added, when the sizes are measured.
 */
package app.fragment.listeners;

import android.view.ViewTreeObserver;

import com.huawei.hereto.ui.main.fragment.ImageFragment;

public class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageFragment imageFragment;

    public ImageLayoutListener(ImageFragment fragment) {
        imageFragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first keeps this from running again on every later layout pass.
        imageFragment.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        int width = imageFragment.imageView.getWidth();

        int hight = imageFragment.imageView.getHeight();

        String size = "width = "
                + width + " hight = "
                + hight;
    }
}
