/*
 * Shows one image that fills its parent, taken from the URL in the fragment arguments under
 * "image_page", and forwards taps to an optional callback. onViewCreated runs init to find the
 * view, read the URL and attach listeners; onActivityCreated then calls initData, which loads the
 * URL with Glide and falls back to ic_gallery. onActivityCreated comes after onViewCreated, so
 * both url and imageView are set by then.
 */
package com.huawei.hereto.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.fragment.listeners.ImageLayoutListener;

import com.bumptech.glide.Glide;
import com.huawei.hereto.R;
import com.huawei.secure.android.common.intent.SafeBundle;

/**
 * ImageFragment
 *
 */
public class ImageFragment extends Fragment {

    public static final String TAG = "com.huawei.hereto.ui.main.fragment.ImageFragment";

    public ImageView imageView;

    /**
     * Optional; a tap does nothing while it is null.
     */
    public OnImageClickCallBack mOnClickCallBack;

    public String url;

    public interface OnImageClickCallBack {
        /**
         * 需要实现的回调方法
         */
        void onClickCallBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        init(view);
    }

    /**
     * 设置回调
     * @param onClickCallBack 回调对象
     */
    public void setOnClickCallBack(OnImageClickCallBack onClickCallBack) {
        mOnClickCallBack = onClickCallBack;
    }

    private void init(View view) {
        imageView = view.findViewById(R.id.page_image_iv);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // url stays null when the fragment has no arguments.
            url = new SafeBundle(bundle).getString("image_page");
        }
        // Match-parent RelativeLayout params make the image fill its parent.
        RelativeLayout.LayoutParams layoutParams =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);

        // Listener that receives the fragment and runs on each global layout of the image view.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this));
        imageView.setOnClickListener(v -> {
            if (mOnClickCallBack != null) {
                mOnClickCallBack.onClickCallBack();
            }
        });
    }

    private void initData() {
        // Glide ties the request to this fragment's lifecycle; the error drawable is shown when
        // the load fails.
        Glide.with(this)
               .load(url)
               .error(R.drawable.ic_gallery)
               .into(imageView);
    }

}
