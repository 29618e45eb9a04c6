/*
 * Frees bitmap memory held by image views and animation drawables by calling Bitmap.recycle. Each
 * entry point unwraps its drawable down to a BitmapDrawable and passes it to recycleBitmap, which
 * skips null and already-recycled bitmaps. Drawables of other types are left alone.
 */
package com.huawei.hereto.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewRecycleUtils {

    /**
     * recycle BitmapDrawable.
     * @param bd Bitmapdrawable
     */
    public static void recycleBitmapDrawable(BitmapDrawable bd) {
        if (bd != null) {
            Bitmap bitmap = bd.getBitmap();
            recycleBitmap(bitmap);
        }
    }

    /**
     * recycle bitmap.
     * @param bitmap bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // A recycled bitmap can't be drawn again, and the drawable stays attached to its view, so
        // the view must not render it after this call.
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * release memory.
     * @param imageView ImageView
     */
    public static void recycleImageViewBitmap(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                recycleBitmapDrawable(bd);
            }
        }
    }

     /**
     * release memory.
     * @param imageView ImageView
     */
    public static void recycleBackgroundBitmap(ImageView imageView) {
        if (imageView != null) {
            // Targets the view's background, not the image content that recycleImageViewBitmap
            // handles.
            Drawable drawable = imageView.getBackground();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                recycleBitmapDrawable(bd);
            }
        }
    }

    /**
     * recycle animation frame bitmap.
     *  @param animationDrawable AnimationDrawable
     */
    public static void recycleAnimationBitmap(AnimationDrawable animationDrawable) {
        if (animationDrawable == null) {
            return;
        }

        int frameNumber = animationDrawable.getNumberOfFrames();
        BitmapDrawable frame;
        for (int i = 0; i < frameNumber; i++) {
            // Every frame must be a BitmapDrawable, or this cast throws ClassCastException.
            frame = (BitmapDrawable) animationDrawable.getFrame(i);
            recycleBitmapDrawable(frame);
        }
    }
}
