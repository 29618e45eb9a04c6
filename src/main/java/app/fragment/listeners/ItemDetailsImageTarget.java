/*
 * Glide target for the item details image: once the bitmap is loaded, it goes to the fragment's
 * back image view with a 15 dp value converted to pixels and the value 3.
 */
package app.fragment.listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.hereto.ui.main.fragment.ItemDetailsFragment;
import com.huawei.hereto.utils.SizeUtils;

/**
 * 加载bitmap后的任务
 */
public class ItemDetailsImageTarget extends BitmapImageViewTarget {

    public final ItemDetailsFragment itemDetailsFragment;

    public ItemDetailsImageTarget(ItemDetailsFragment fragment, ImageView view) {
        super(view);
        itemDetailsFragment = fragment;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Super is not called, so the bitmap is shown only through setImage and not through this
        // target's default ImageView update.
        itemDetailsFragment.mImageViewBack.setImage(resource, SizeUtils.dp2Px(itemDetailsFragment.mActivity,
                15.0F), 3);
    }
}
