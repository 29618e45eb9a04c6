package com.huawei.wisesecurity.drmclientsdk;

/**
 * Resource identifiers whose constants map to the matching entries in the
 * support API resource class.
 */
public final class R {

    public static final class anim {

        public static final int abc_fade_in = com.huawei.hms.support.api.drmclientsdk2.R.anim.abc_fade_in;

        public static final int abc_fade_out =
                com.huawei.hms.support.api.drmclientsdk2.R.anim.abc_fade_out;

        public static final int abc_grow_fade_in_from_bottom =
                com.huawei.hms.support.api.drmclientsdk2.R.anim.abc_grow_fade_in_from_bottom;

        public static final int abc_popup_enter =
                com.huawei.hms.support.api.drmclientsdk2.R.anim.abc_popup_enter;

        public static final int abc_popup_exit =
                com.huawei.hms.support.api.drmclientsdk2.R.anim.abc_popup_exit;

        public static final int abc_shrink_fade_out_from_bottom =
                com.huawei.hms.support.api.drmclientsdk2.R.anim.abc_shrink_fade_out_from_bottom;

        public static final int abc_slide_in_bottom =
                com.huawei.hms.support.api.drmclientsdk2.R.anim.abc_slide_in_bottom;

        public static final int abc_slide_in_top =
                com.huawei.hms.support.api.drmclientsdk2.R.anim.abc_slide_in_top;

        public static final int abc_slide_out_bottom =
                com.huawei.hms.support.api.drmclientsdk2.R.anim.abc_slide_out_bottom;

        public static final int abc_slide_out_top =
                com.huawei.hms.support.api.drmclientsdk2.R.anim.abc_slide_out_top;

        public static final int abc_tooltip_enter =
                com.huawei.hms.support.api.drmclientsdk2.R.anim.abc_tooltip_enter;

        public static final int abc_tooltip_exit =
                com.huawei.hms.support.api.drmclientsdk2.R.anim.abc_tooltip_exit;
    }

    public static final class attr {

        public static final int titleMarginTop = com.huawei.hms.support.api.drmclientsdk2.R.attr.titleMarginTop;

        public static final int titleMargins = com.huawei.hms.support.api.drmclientsdk2.R.attr.titleMargins;

        public static final int titleTextAppearance = com.huawei.hms.support.api.drmclientsdk2.R.attr.titleTextAppearance;

        public static final int titleTextColor = com.huawei.hms.support.api.drmclientsdk2.R.attr.titleTextColor;

        public static final int titleTextStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.titleTextStyle;

        public static final int toolbarNavigationButtonStyle =
                com.huawei.hms.support.api.drmclientsdk2.R.attr.toolbarNavigationButtonStyle;

        public static final int toolbarStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.toolbarStyle;

        public static final int tooltipForegroundColor =
                com.huawei.hms.support.api.drmclientsdk2.R.attr.tooltipForegroundColor;

        public static final int tooltipFrameBackground =
                com.huawei.hms.support.api.drmclientsdk2.R.attr.tooltipFrameBackground;

        public static final int tooltipText = com.huawei.hms.support.api.drmclientsdk2.R.attr.tooltipText;

        public static final int track = com.huawei.hms.support.api.drmclientsdk2.R.attr.track;

        public static final int trackTint = com.huawei.hms.support.api.drmclientsdk2.R.attr.trackTint;

        public static final int trackTintMode = com.huawei.hms.support.api.drmclientsdk2.R.attr.trackTintMode;

        public static final int ttcIndex = com.huawei.hms.support.api.drmclientsdk2.R.attr.ttcIndex;

        public static final int viewInflaterClass = com.huawei.hms.support.api.drmclientsdk2.R.attr.viewInflaterClass;

        public static final int voiceIcon = com.huawei.hms.support.api.drmclientsdk2.R.attr.voiceIcon;

        public static final int windowActionBar = com.huawei.hms.support.api.drmclientsdk2.R.attr.windowActionBar;

        public static final int windowActionBarOverlay =
                com.huawei.hms.support.api.drmclientsdk2.R.attr.windowActionBarOverlay;

        public static final int windowActionModeOverlay =
                com.huawei.hms.support.api.drmclientsdk2.R.attr.windowActionModeOverlay;

        public static final int windowFixedHeightMajor =
                com.huawei.hms.support.api.drmclientsdk2.R.attr.windowFixedHeightMajor;

        public static final int windowFixedHeightMinor =
                com.huawei.hms.support.api.drmclientsdk2.R.attr.windowFixedHeightMinor;

        public static final int windowFixedWidthMajor =
                com.huawei.hms.support.api.drmclientsdk2.R.attr.windowFixedWidthMajor;

        public static final int windowFixedWidthMinor =
                com.huawei.hms.support.api.drmclientsdk2.R.attr.windowFixedWidthMinor;

        public static final int windowMinWidthMajor =
                com.huawei.hms.support.api.drmclientsdk2.R.attr.windowMinWidthMajor;

        public static final int windowMinWidthMinor =
                com.huawei.hms.support.api.drmclientsdk2.R.attr.windowMinWidthMinor;

        public static final int windowNoTitle = com.huawei.hms.support.api.drmclientsdk2.R.attr.windowNoTitle;
    }
}
