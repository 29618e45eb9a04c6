package com.huawei.uikit.hwresources.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

/**
 * Compatible plan for widget
 */
public class HwWidgetCompat {
    public static final String TAG = "HwWidgetCompat";

    /**
     * Return the context if its theme resolves the given attribute, otherwise wrap it.
     *
     * @param context  The context to create the ContextThemeWrapper from
     * @param attrRes  The style attribute to resolve
     * @param styleRes The style resources to apply to the new ContextThemeWrapper
     * @return The existing Context if the attribute can be resolved, or a new
     * ContextThemeWrapper with the specified Theme style applied
     */
    public static Context wrapContext(@NonNull Context context, @AttrRes int attrRes,
            @StyleRes int styleRes) {
        // resolveRefs is false, so this only checks that the theme defines the attribute. The
        // TypedValue is thrown away.
        boolean themeResolved =
                context.getTheme().resolveAttribute(attrRes, new TypedValue(), false);
        // A new wrapper is made on each unresolved call, so the result is not always the caller's
        // context.
        return themeResolved ? context : new ContextThemeWrapper(context, styleRes);
    }
}
