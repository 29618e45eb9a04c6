package com.huawei.uikit.hwprogressbar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.huawei.uikit.hwcommon.anim.HwCubicBezierInterpolator;
import com.huawei.uikit.hwprogressbar.R;
import com.huawei.uikit.hwprogressbar.graphics.drawable.HwLoadingDrawableImpl;
import com.huawei.uikit.hwresources.utils.HwWidgetCompat;
import com.huawei.uikit.hwresources.utils.HwWidgetInstantiator;

/**
 * HwProgressBar Widget
 */
public class HwProgressBar extends ProgressBar {
    public static final int DEFAULT_FILL_COLOR = 0xff4D4D4D;

    public static final float INTERPOLATOR_X1 = 0.38f;

    public static final float INTERPOLATOR_Y1 = 0.1f;

    public static final float INTERPOLATOR_X2 = 0f;

    public static final float INTERPOLATOR_Y2 = 0.93f;

    public int fillColor;

    public HwProgressBar(@NonNull Context context) {
        this(context, null, R.attr.hwProgressBarStyle);
    }

    public HwProgressBar(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hwProgressBarStyle);
    }

    public HwProgressBar(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        // The theme wrapping must run before super so that ProgressBar's own attribute reads
        // resolve against a theme defining hwProgressBarStyle.
        super(createThemedContext(context, defStyleAttr), attrs, defStyleAttr);
        // super.getContext() is the possibly wrapped context, so custom attributes resolve against
        // the same theme as the base class.
        readAttributes(super.getContext(), attrs, defStyleAttr);
    }

    /**
     * Instantiate method for HwProgressBar, at runtime, it returns the HwProgressBar instance
     * created for the device class name.
     *
     * @param context android context
     * @return HwProgressBar widget object, or null if the created object is not a HwProgressBar.
     */
    public static HwProgressBar instantiate(@NonNull Context context) {
        String deviceClassName = HwWidgetInstantiator.getDeviceClassName(context,
                HwProgressBar.class);
        Object obj = HwWidgetInstantiator.instantiate(context, deviceClassName,
                HwProgressBar.class);
        // A null result from the instantiator also fails instanceof, so it returns null too.
        if (obj instanceof HwProgressBar) {
            return (HwProgressBar) obj;
        } else {
            return null;
        }
    }

    /**
     * Return the context if its theme resolves the given attribute, otherwise wrap it with
     * the HwProgressBar theme.
     *
     * @param context The context to create the ContextThemeWrapper from
     * @param attrRes The style attribute to resolve
     * @return The existing Context if the attribute can be resolved, or a new
     * ContextThemeWrapper with the HwProgressBar theme applied
     */
    public static Context createThemedContext(Context context, int attrRes) {
        return HwWidgetCompat.wrapContext(context, attrRes,
                R.style.Theme_Emui_HwProgressBar);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.HwProgressBar,
                defStyleAttr, R.style.Widget_Emui_HwProgressBar);

        // Falls back to opaque DEFAULT_FILL_COLOR when neither attrs nor the style set
        // hwFillColor.
        this.fillColor = attributes.getColor(R.styleable.HwProgressBar_hwFillColor,
                DEFAULT_FILL_COLOR);
        // Recycle before setup; the TypedArray must not be touched after this.
        attributes.recycle();
        setupIndeterminateDrawable();
    }

    private void setupIndeterminateDrawable() {
        // Uses the smaller minimum dimension, which the styles applied in super have already set:
        // a 48x32 minimum gives a radius of 32. It is 0 if no minimum is set.
        int circleRadius = getMinimumWidth() > getMinimumHeight() ? getMinimumHeight()
                : getMinimumWidth();
        this.setIndeterminateDrawable(
                new HwLoadingDrawableImpl(this.getResources(), circleRadius, this.fillColor));
        this.setInterpolator(new HwCubicBezierInterpolator(INTERPOLATOR_X1, INTERPOLATOR_Y1,
                INTERPOLATOR_X2, INTERPOLATOR_Y2));
    }
}
