package com.huawei.wisesecurity;

// Resource constants that map to the matching values in the drmclientsdk2 resource class.
public final class R {

    public static final class style {

        public static final int AlertDialog_AppCompat = com.huawei.hms.support.api.drmclientsdk2.R.style.AlertDialog_AppCompat;

        public static final int AlertDialog_AppCompat_Light = com.huawei.hms.support.api.drmclientsdk2.R.style.AlertDialog_AppCompat_Light;

        public static final int Animation_AppCompat_Dialog = com.huawei.hms.support.api.drmclientsdk2.R.style.Animation_AppCompat_Dialog;

        public static final int Animation_AppCompat_DropDownUp = com.huawei.hms.support.api.drmclientsdk2.R.style.Animation_AppCompat_DropDownUp;

        public static final int Animation_AppCompat_Tooltip = com.huawei.hms.support.api.drmclientsdk2.R.style.Animation_AppCompat_Tooltip;

        public static final int Base_AlertDialog_AppCompat = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_AlertDialog_AppCompat;

        public static final int Base_AlertDialog_AppCompat_Light = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_AlertDialog_AppCompat_Light;

        public static final int Base_Animation_AppCompat_Dialog = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_Animation_AppCompat_Dialog;

        public static final int Base_Animation_AppCompat_DropDownUp = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_Animation_AppCompat_DropDownUp;

        public static final int Base_Animation_AppCompat_Tooltip = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_Animation_AppCompat_Tooltip;

        public static final int Base_DialogWindowTitleBackground_AppCompat = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_DialogWindowTitleBackground_AppCompat;

        public static final int Base_DialogWindowTitle_AppCompat = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_DialogWindowTitle_AppCompat;

        public static final int Base_TextAppearance_AppCompat = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat;

        public static final int Base_TextAppearance_AppCompat_Body1 = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Body1;

        public static final int Base_TextAppearance_AppCompat_Body2 = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Body2;

        public static final int Base_TextAppearance_AppCompat_Button = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Button;

        public static final int Base_TextAppearance_AppCompat_Caption = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Caption;

        public static final int Base_TextAppearance_AppCompat_Display1 = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Display1;

        public static final int Base_TextAppearance_AppCompat_Display2 = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Display2;

        public static final int Base_TextAppearance_AppCompat_Display3 = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Display3;

        public static final int Base_TextAppearance_AppCompat_Display4 = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Display4;

        public static final int Base_TextAppearance_AppCompat_Headline = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Headline;

        public static final int Base_TextAppearance_AppCompat_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Inverse;

        public static final int Base_TextAppearance_AppCompat_Large = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Large;

        public static final int Base_TextAppearance_AppCompat_Large_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Large_Inverse;

        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;

        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;

        public static final int Base_TextAppearance_AppCompat_Medium = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Medium;

        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Medium_Inverse;

        public static final int Base_TextAppearance_AppCompat_Menu = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Menu;

        public static final int Base_TextAppearance_AppCompat_SearchResult = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_SearchResult;

        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle;

        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_SearchResult_Title;

        public static final int Base_TextAppearance_AppCompat_Small = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Small;

        public static final int Base_TextAppearance_AppCompat_Small_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Small_Inverse;

        public static final int Base_TextAppearance_AppCompat_Subhead = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Subhead;

        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Subhead_Inverse;

        public static final int Base_TextAppearance_AppCompat_Title = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Title;

        public static final int Base_TextAppearance_AppCompat_Title_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Title_Inverse;

        public static final int Base_TextAppearance_AppCompat_Tooltip = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Tooltip;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle;

    }

    public static final class styleable {

        public static final int StateListDrawable_android_dither = com.huawei.hms.support.api.drmclientsdk2.R.styleable.StateListDrawable_android_dither;

        public static final int StateListDrawable_android_enterFadeDuration = com.huawei.hms.support.api.drmclientsdk2.R.styleable.StateListDrawable_android_enterFadeDuration;

        public static final int StateListDrawable_android_exitFadeDuration = com.huawei.hms.support.api.drmclientsdk2.R.styleable.StateListDrawable_android_exitFadeDuration;

        public static final int StateListDrawable_android_variablePadding = com.huawei.hms.support.api.drmclientsdk2.R.styleable.StateListDrawable_android_variablePadding;

        public static final int StateListDrawable_android_visible = com.huawei.hms.support.api.drmclientsdk2.R.styleable.StateListDrawable_android_visible;

        public static final int[] StateListDrawableItem = com.huawei.hms.support.api.drmclientsdk2.R.styleable.StateListDrawableItem;

        public static final int StateListDrawableItem_android_drawable = com.huawei.hms.support.api.drmclientsdk2.R.styleable.StateListDrawableItem_android_drawable;

        public static final int[] SwitchCompat = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat;

        public static final int SwitchCompat_android_textOff = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_android_textOff;

        public static final int SwitchCompat_android_textOn = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_android_textOn;

        public static final int SwitchCompat_android_thumb = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_android_thumb;

        public static final int SwitchCompat_showText = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_showText;

        public static final int SwitchCompat_splitTrack = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_splitTrack;

        public static final int SwitchCompat_switchMinWidth = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_switchMinWidth;

        public static final int SwitchCompat_switchPadding = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_switchPadding;

        public static final int SwitchCompat_switchTextAppearance = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_switchTextAppearance;

        public static final int SwitchCompat_thumbTextPadding = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_thumbTextPadding;

        public static final int SwitchCompat_thumbTint = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_thumbTint;

        public static final int SwitchCompat_thumbTintMode = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_thumbTintMode;

        public static final int SwitchCompat_track = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_track;

        public static final int SwitchCompat_trackTint = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_trackTint;

        public static final int SwitchCompat_trackTintMode = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_trackTintMode;

        public static final int[] TextAppearance = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance;

        public static final int TextAppearance_android_fontFamily = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_fontFamily;

        public static final int TextAppearance_android_shadowColor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_shadowColor;

        public static final int TextAppearance_android_shadowDx = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_shadowDx;

        public static final int TextAppearance_android_shadowDy = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_shadowDy;

        public static final int TextAppearance_android_shadowRadius = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_shadowRadius;

        public static final int TextAppearance_android_textColor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_textColor;

        public static final int TextAppearance_android_textColorHint = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_textColorHint;

        public static final int TextAppearance_android_textColorLink = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_textColorLink;

        public static final int TextAppearance_android_textSize = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_textSize;

        public static final int TextAppearance_android_textStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_textStyle;

        public static final int TextAppearance_android_typeface = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_typeface;

        public static final int TextAppearance_fontFamily = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_fontFamily;

        public static final int TextAppearance_textAllCaps = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_textAllCaps;

        public static final int[] Toolbar = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar;

        public static final int Toolbar_android_gravity = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_android_gravity;

        public static final int Toolbar_android_minHeight = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_android_minHeight;

        public static final int Toolbar_buttonGravity = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_buttonGravity;

        public static final int Toolbar_collapseContentDescription = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_collapseContentDescription;

        public static final int Toolbar_collapseIcon = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_collapseIcon;

        public static final int Toolbar_contentInsetEnd = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_contentInsetEnd;

        public static final int Toolbar_contentInsetEndWithActions = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_contentInsetEndWithActions;

        public static final int Toolbar_contentInsetLeft = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_contentInsetLeft;

        public static final int Toolbar_contentInsetRight = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_contentInsetRight;

        public static final int Toolbar_contentInsetStart = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_contentInsetStart;

        public static final int Toolbar_contentInsetStartWithNavigation = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_contentInsetStartWithNavigation;

        public static final int Toolbar_logo = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_logo;

        public static final int Toolbar_logoDescription = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_logoDescription;

        public static final int Toolbar_maxButtonHeight = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_maxButtonHeight;

        public static final int Toolbar_navigationContentDescription = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_navigationContentDescription;

        public static final int Toolbar_navigationIcon = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_navigationIcon;

        public static final int Toolbar_popupTheme = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_popupTheme;

        public static final int Toolbar_subtitle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_subtitle;

        public static final int Toolbar_subtitleTextAppearance = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_subtitleTextAppearance;

        public static final int Toolbar_subtitleTextColor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_subtitleTextColor;

        public static final int Toolbar_title = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_title;

        public static final int Toolbar_titleMargin = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleMargin;

        public static final int Toolbar_titleMarginBottom = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleMarginBottom;

        public static final int Toolbar_titleMarginEnd = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleMarginEnd;

        public static final int Toolbar_titleMarginStart = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleMarginStart;

        public static final int Toolbar_titleMarginTop = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleMarginTop;

        public static final int Toolbar_titleMargins = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleMargins;

        public static final int Toolbar_titleTextAppearance = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleTextAppearance;

        public static final int Toolbar_titleTextColor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleTextColor;

        public static final int[] View = com.huawei.hms.support.api.drmclientsdk2.R.styleable.View;

        public static final int View_android_focusable = com.huawei.hms.support.api.drmclientsdk2.R.styleable.View_android_focusable;

        public static final int View_android_theme = com.huawei.hms.support.api.drmclientsdk2.R.styleable.View_android_theme;

        public static final int View_paddingEnd = com.huawei.hms.support.api.drmclientsdk2.R.styleable.View_paddingEnd;

        public static final int View_paddingStart = com.huawei.hms.support.api.drmclientsdk2.R.styleable.View_paddingStart;

        public static final int View_theme = com.huawei.hms.support.api.drmclientsdk2.R.styleable.View_theme;

        public static final int[] ViewBackgroundHelper = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewBackgroundHelper;

        public static final int ViewBackgroundHelper_android_background = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewBackgroundHelper_android_background;

        public static final int ViewBackgroundHelper_backgroundTint = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewBackgroundHelper_backgroundTint;

        public static final int ViewBackgroundHelper_backgroundTintMode = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewBackgroundHelper_backgroundTintMode;

        public static final int[] ViewStubCompat = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewStubCompat;

        public static final int ViewStubCompat_android_id = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewStubCompat_android_id;

        public static final int ViewStubCompat_android_inflatedId = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewStubCompat_android_inflatedId;

        public static final int ViewStubCompat_android_layout = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewStubCompat_android_layout;

    }
}
