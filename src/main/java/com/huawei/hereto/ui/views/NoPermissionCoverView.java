/*
 * Cover view with a description and one action button. Pressing the button hands the button's
 * current text to a registered callback. The XML constructor inflates the layout into this view
 * and loads four more strings into public fields. It then starts with the main description and the
 * allow label. Callers swap both texts through setDes and learn which action was shown from the
 * label the callback receives.
 */
package com.huawei.hereto.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hereto.R;

public class NoPermissionCoverView extends RelativeLayout implements View.OnClickListener {

    public static final String TAG = "NoPermissionCoverView";

    public TextView mTvDes;
    public TextView mTvOk;
    public String modelMismatch;
    public String examineModel;
    public String ARengine;
    public String appMarketUpdate;
    public Context context;

    public CenterClickCallBack mCenterClickCallBack;

    public interface CenterClickCallBack {
        void clickCallBack(String from);
    }

    /**
     * Skips init, so the text views and string fields stay null when the view is built this way.
     */
    public NoPermissionCoverView(Context context) {
        super(context);
    }

    public NoPermissionCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this view as root, inflate attaches the layout and returns this view, so parent is
        // this view itself.
        View parent = inflater.inflate(R.layout.layout_no_permission, this);
        mTvDes = parent.findViewById(R.id.tv_des);
        mTvOk = parent.findViewById(R.id.tv_ok);
        String tvDes = context.getResources().getString(R.string.tv_des_main);
        String tvOk = context.getResources().getString(R.string.allow);
        modelMismatch = context.getResources().getString(R.string.tv_des_cover_view);
        examineModel = context.getResources().getString(R.string.tv_ok_cover_view);
        ARengine = context.getResources().getString(R.string.tv_des_cover_arengine);
        appMarketUpdate = context.getResources().getString(R.string.app_market_upgrade);
        mTvOk.setOnClickListener(this);
        setDes(tvDes, tvOk);
    }

    @Override
    public void onClick(View v) {
        // Only tv_ok is registered with this listener; any other id falls to the default branch
        // and is ignored.
        switch (v.getId()) {
            case R.id.tv_ok:
                if (mCenterClickCallBack != null) {
                    // The callback gets the label text, not an id, so it can tell actions apart
                    // only if setDes gave them different labels.
                    mCenterClickCallBack.clickCallBack(mTvOk.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passing null removes the callback, after which button clicks do nothing.
     */
    public void setCenterClick(CenterClickCallBack centerClickCallBack) {
        this.mCenterClickCallBack = centerClickCallBack;
    }

    /**
     * The button label set here is the text that later clicks report to the callback.
     */
    public void setDes(String des, String ok) {
        mTvDes.setText(des);
        mTvOk.setText(ok);
    }

}
