package com.huawei.hereto.ui.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hereto.R;

/**
 * Lies over a list and shows, when needed, a loading spinner, the offline notice or the server
 * error notice, whose tap reloads.
 */
public class ExceptionLayout extends FrameLayout {
    private final ProgressBar mLoadingView;
    private final TextView mNoNetworkView;
    private final TextView mErrorView;
    private boolean mHasNetwork = true;
    private boolean mConnected = true;
    private OnReloadListener mOnReloadListener;

    public ExceptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new ProgressBar(context);
        mNoNetworkView = notice(context, R.string.no_network);
        mErrorView = notice(context, R.string.error_network);
        mErrorView.setOnClickListener(v -> {
            if (mOnReloadListener != null) {
                mOnReloadListener.onReload();
            }
        });
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mNoNetworkView);
        addView(mErrorView);
        mLoadingView.setVisibility(View.GONE);
        update();
    }

    private static TextView notice(Context context, int text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void update() {
        mNoNetworkView.setVisibility(mHasNetwork ? View.GONE : View.VISIBLE);
        mErrorView.setVisibility(mHasNetwork && !mConnected ? View.VISIBLE : View.GONE);
    }

    /**
     * @param connected false when the server could not be reached; shows the error notice
     */
    public void setConnected(boolean connected) {
        mConnected = connected;
        update();
    }

    /**
     * @param hasNetWork false shows the offline notice
     */
    public void setHasNetWork(boolean hasNetWork) {
        mHasNetwork = hasNetWork;
        update();
    }

    public void setLoading(boolean loading) {
        mLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * @param listener called when the error notice is tapped, or null
     */
    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }

    /**
     * Reloads what failed.
     */
    public interface OnReloadListener {
        void onReload();
    }
}
