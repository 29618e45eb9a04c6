package com.huawei.wisesecurity.drm.baselibrary;

public final class R {

    public static final class styleable {
        public static final int   StateListDrawable_android_visible = com.huawei.hms.support.api.drmclientsdk2.R.styleable.StateListDrawable_android_visible;
        public static final int   StateListDrawable_android_variablePadding = com.huawei.hms.support.api.drmclientsdk2.R.styleable.StateListDrawable_android_variablePadding;
        public static final int   StateListDrawable_android_exitFadeDuration = com.huawei.hms.support.api.drmclientsdk2.R.styleable.StateListDrawable_android_exitFadeDuration;
        public static final int   StateListDrawable_android_enterFadeDuration = com.huawei.hms.support.api.drmclientsdk2.R.styleable.StateListDrawable_android_enterFadeDuration;
        public static final int   StateListDrawable_android_dither = com.huawei.hms.support.api.drmclientsdk2.R.styleable.StateListDrawable_android_dither;
        public static final int[] StateListDrawableItem = com.huawei.hms.support.api.drmclientsdk2.R.styleable.StateListDrawableItem;
        public static final int   StateListDrawableItem_android_drawable  = com.huawei.hms.support.api.drmclientsdk2.R.styleable.StateListDrawableItem_android_drawable;
        public static final int[] SwitchCompat = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat;
        public static final int   SwitchCompat_android_thumb = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_android_thumb;
        public static final int   SwitchCompat_android_textOn = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_android_textOn;
        public static final int   SwitchCompat_android_textOff = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_android_textOff;
        public static final int   SwitchCompat_switchMinWidth = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_switchMinWidth;
        public static final int   SwitchCompat_switchPadding = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_switchPadding;
        public static final int   SwitchCompat_splitTrack = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_splitTrack;
        public static final int   SwitchCompat_showText = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_showText;
        public static final int   SwitchCompat_track = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_track;
        public static final int   SwitchCompat_thumbTintMode = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_thumbTintMode;
        public static final int   SwitchCompat_thumbTint = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_thumbTint;
        public static final int   SwitchCompat_thumbTextPadding = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_thumbTextPadding;
        public static final int   SwitchCompat_switchTextAppearance = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_switchTextAppearance;
        public static final int   SwitchCompat_trackTintMode = com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_trackTintMode;
        public static final int   SwitchCompat_trackTint =  com.huawei.hms.support.api.drmclientsdk2.R.styleable.SwitchCompat_trackTint;

        public static final int[] TextAppearance = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance;
        public static final int   TextAppearance_textAllCaps = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_textAllCaps;
        public static final int   TextAppearance_android_typeface = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_typeface;
        public static final int   TextAppearance_android_textSize = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_textSize;
        public static final int   TextAppearance_android_textColor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_textColor;
        public static final int   TextAppearance_android_textColorLink = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_textColorLink;
        public static final int   TextAppearance_android_textColorHint = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_textColorHint;
        public static final int   TextAppearance_android_textStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_textStyle;
        public static final int   TextAppearance_android_shadowColor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_shadowColor;
        public static final int   TextAppearance_android_shadowDx = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_shadowDx;
        public static final int   TextAppearance_android_shadowDy = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_shadowDy;
        public static final int   TextAppearance_android_shadowRadius = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_shadowRadius;
        public static final int   TextAppearance_android_fontFamily = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_android_fontFamily;
        public static final int   TextAppearance_fontFamily = com.huawei.hms.support.api.drmclientsdk2.R.styleable.TextAppearance_fontFamily;
        public static final int[] Toolbar = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar;
        public static final int   Toolbar_android_gravity = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_android_gravity;
        public static final int   Toolbar_android_minHeight = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_android_minHeight;
        public static final int   Toolbar_buttonGravity = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_buttonGravity;
        public static final int   Toolbar_collapseContentDescription = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_collapseContentDescription;
        public static final int   Toolbar_collapseIcon = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_collapseIcon;
        public static final int   Toolbar_contentInsetEnd = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_contentInsetEnd;
        public static final int   Toolbar_contentInsetEndWithActions = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_contentInsetEndWithActions;
        public static final int   Toolbar_contentInsetLeft = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_contentInsetLeft;
        public static final int   Toolbar_contentInsetRight = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_contentInsetRight;
        public static final int   Toolbar_contentInsetStart = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_contentInsetStart;
        public static final int   Toolbar_contentInsetStartWithNavigation = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_contentInsetStartWithNavigation;
        public static final int   Toolbar_logo = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_logo;
        public static final int   Toolbar_logoDescription = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_logoDescription;
        public static final int   Toolbar_maxButtonHeight = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_maxButtonHeight;
        public static final int   Toolbar_navigationContentDescription = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_navigationContentDescription;
        public static final int   Toolbar_navigationIcon = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_navigationIcon;
        public static final int   Toolbar_popupTheme = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_popupTheme;
        public static final int   Toolbar_subtitle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_subtitle;
        public static final int   Toolbar_subtitleTextAppearance = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_subtitleTextAppearance;
        public static final int   Toolbar_subtitleTextColor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_subtitleTextColor;
        public static final int   Toolbar_title = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_title;
        public static final int   Toolbar_titleMargin = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleMargin;
        public static final int   Toolbar_titleMarginBottom = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleMarginBottom;
        public static final int   Toolbar_titleMarginEnd = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleMarginEnd;
        public static final int   Toolbar_titleMarginStart = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleMarginStart;
        public static final int   Toolbar_titleMarginTop = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleMarginTop;
        public static final int   Toolbar_titleMargins = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleMargins;
        public static final int   Toolbar_titleTextAppearance = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleTextAppearance;
        public static final int   Toolbar_titleTextColor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.Toolbar_titleTextColor;

        public static final int[] View = com.huawei.hms.support.api.drmclientsdk2.R.styleable.View;
        public static final int   View_android_theme = com.huawei.hms.support.api.drmclientsdk2.R.styleable.View_android_theme;
        public static final int   View_android_focusable = com.huawei.hms.support.api.drmclientsdk2.R.styleable.View_android_focusable;
        public static final int   View_paddingStart = com.huawei.hms.support.api.drmclientsdk2.R.styleable.View_paddingStart;
        public static final int   View_paddingEnd = com.huawei.hms.support.api.drmclientsdk2.R.styleable.View_paddingEnd;
        public static final int   View_theme = com.huawei.hms.support.api.drmclientsdk2.R.styleable.View_theme;
        public static final int[] ViewBackgroundHelper = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewBackgroundHelper;
        public static final int   ViewBackgroundHelper_android_background = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewBackgroundHelper_android_background;
        public static final int   ViewBackgroundHelper_backgroundTint = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewBackgroundHelper_backgroundTint;
        public static final int   ViewBackgroundHelper_backgroundTintMode = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewBackgroundHelper_backgroundTintMode;
        public static final int[] ViewStubCompat = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewStubCompat;
        public static final int   ViewStubCompat_android_id = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewStubCompat_android_id;
        public static final int   ViewStubCompat_android_layout = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewStubCompat_android_layout;
        public static final int   ViewStubCompat_android_inflatedId = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ViewStubCompat_android_inflatedId;
    }

    public static final class style {
        public static final int Base_TextAppearance_AppCompat_Caption = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Caption;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Title_Inverse;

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
        public static final int Base_TextAppearance_AppCompat_Tooltip = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Tooltip;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = com.huawei.hms.support.api.drmclientsdk2.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
        public final static int Theme_AppCompat_Light = com.huawei.hms.support.api.drmclientsdk2.R.style.Theme_AppCompat_Light;
        public final static int Theme_AppCompat_Light_DarkActionBar = com.huawei.hms.support.api.drmclientsdk2.R.style.Theme_AppCompat_Light_DarkActionBar;
        public final static int Theme_AppCompat_Light_Dialog = com.huawei.hms.support.api.drmclientsdk2.R.style.Theme_AppCompat_Light_Dialog;
        public final static int Theme_AppCompat_Light_DialogWhenLarge = com.huawei.hms.support.api.drmclientsdk2.R.style.Theme_AppCompat_Light_DialogWhenLarge;
        public final static int Theme_AppCompat_Light_Dialog_Alert = com.huawei.hms.support.api.drmclientsdk2.R.style.Theme_AppCompat_Light_Dialog_Alert;
        public final static int Theme_AppCompat_Light_Dialog_MinWidth = com.huawei.hms.support.api.drmclientsdk2.R.style.Theme_AppCompat_Light_Dialog_MinWidth;
        public final static int Theme_AppCompat_Light_NoActionBar = com.huawei.hms.support.api.drmclientsdk2.R.style.Theme_AppCompat_Light_NoActionBar;
        public final static int Theme_AppCompat_NoActionBar = com.huawei.hms.support.api.drmclientsdk2.R.style.Theme_AppCompat_NoActionBar;
        public final static int Widget_AppCompat_ActionBar = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ActionBar;
        public final static int Widget_AppCompat_ActionBar_Solid = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ActionBar_Solid;
        public final static int Widget_AppCompat_ActionBar_TabBar = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ActionBar_TabBar;
        public final static int Widget_AppCompat_ActionBar_TabText = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ActionBar_TabText;
        public final static int Widget_AppCompat_ActionBar_TabView = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ActionBar_TabView;
        public final static int Widget_AppCompat_ActionButton = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ActionButton;
        public final static int Widget_AppCompat_ActionButton_CloseMode = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ActionButton_CloseMode;
        public final static int Widget_AppCompat_ActionButton_Overflow = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ActionButton_Overflow;
        public final static int Widget_AppCompat_ActionMode = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ActionMode;
        public final static int Widget_AppCompat_ActivityChooserView = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ActivityChooserView;
        public final static int Widget_AppCompat_AutoCompleteTextView = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_AutoCompleteTextView;
        public final static int Widget_AppCompat_Button = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Button;
        public final static int Widget_AppCompat_ButtonBar = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ButtonBar;
        public final static int Widget_AppCompat_ButtonBar_AlertDialog = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ButtonBar_AlertDialog;
        public final static int Widget_AppCompat_Button_Borderless = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Button_Borderless;
        public final static int Widget_AppCompat_Button_Borderless_Colored = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Button_Borderless_Colored;
        public final static int Widget_AppCompat_Button_ButtonBar_AlertDialog = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Button_ButtonBar_AlertDialog;
        public final static int Widget_AppCompat_Button_Colored = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Button_Colored;
        public final static int Widget_AppCompat_Button_Small = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Button_Small;
        public final static int Widget_AppCompat_CompoundButton_CheckBox = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_CompoundButton_CheckBox;
        public final static int Widget_AppCompat_CompoundButton_RadioButton = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_CompoundButton_RadioButton;
        public final static int Widget_AppCompat_CompoundButton_Switch = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_CompoundButton_Switch;
        public final static int Widget_AppCompat_DrawerArrowToggle = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_DrawerArrowToggle;
        public final static int Widget_AppCompat_DropDownItem_Spinner = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_DropDownItem_Spinner;
        public final static int Widget_AppCompat_EditText = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_EditText;
        public final static int Widget_AppCompat_ImageButton = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ImageButton;
        public final static int Widget_AppCompat_Light_ActionBar = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ActionBar;
        public final static int Widget_AppCompat_Light_ActionBar_Solid = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ActionBar_Solid;
        public final static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse;
        public final static int Widget_AppCompat_Light_ActionBar_TabBar = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ActionBar_TabBar;
        public final static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ActionBar_TabBar_Inverse;
        public final static int Widget_AppCompat_Light_ActionBar_TabText = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ActionBar_TabText;
        public final static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse;
        public final static int Widget_AppCompat_Light_ActionBar_TabView = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ActionBar_TabView;
        public final static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse;
        public final static int Widget_AppCompat_Light_ActionButton = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ActionButton;
        public final static int Widget_AppCompat_Light_ActionButton_CloseMode = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ActionButton_CloseMode;
        public final static int Widget_AppCompat_Light_ActionButton_Overflow = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ActionButton_Overflow;
        public final static int Widget_AppCompat_Light_ActionMode_Inverse = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ActionMode_Inverse;
        public final static int Widget_AppCompat_Light_ActivityChooserView = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ActivityChooserView;
        public final static int Widget_AppCompat_Light_AutoCompleteTextView = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_AutoCompleteTextView;
        public final static int Widget_AppCompat_Light_DropDownItem_Spinner = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_DropDownItem_Spinner;
        public final static int Widget_AppCompat_Light_ListPopupWindow = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ListPopupWindow;
        public final static int Widget_AppCompat_Light_ListView_DropDown = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_ListView_DropDown;
        public final static int Widget_AppCompat_Light_PopupMenu = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_PopupMenu;
        public final static int Widget_AppCompat_Light_PopupMenu_Overflow = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_PopupMenu_Overflow;
        public final static int Widget_AppCompat_Light_SearchView = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_SearchView;
        public final static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Light_Spinner_DropDown_ActionBar;
        public final static int Widget_AppCompat_ListMenuView = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ListMenuView;
        public final static int Widget_AppCompat_ListPopupWindow = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ListPopupWindow;
        public final static int Widget_AppCompat_ListView = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ListView;
        public final static int Widget_AppCompat_ListView_DropDown = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ListView_DropDown;
        public final static int Widget_AppCompat_ListView_Menu = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ListView_Menu;
        public final static int Widget_AppCompat_PopupMenu = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_PopupMenu;
        public final static int Widget_AppCompat_PopupMenu_Overflow = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_PopupMenu_Overflow;
        public final static int Widget_AppCompat_PopupWindow = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_PopupWindow;
        public final static int Widget_AppCompat_ProgressBar = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ProgressBar;
        public final static int Widget_AppCompat_ProgressBar_Horizontal = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_ProgressBar_Horizontal;
        public final static int Widget_AppCompat_RatingBar = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_RatingBar;
        public final static int Widget_AppCompat_RatingBar_Indicator = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_RatingBar_Indicator;
        public final static int Widget_AppCompat_RatingBar_Small = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_RatingBar_Small;
        public final static int Widget_AppCompat_SearchView = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_SearchView;
        public final static int Widget_AppCompat_SearchView_ActionBar = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_SearchView_ActionBar;
        public final static int Widget_AppCompat_SeekBar = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_SeekBar;
        public final static int Widget_AppCompat_SeekBar_Discrete = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_SeekBar_Discrete;
        public final static int Widget_AppCompat_Spinner = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Spinner;
        public final static int Widget_AppCompat_Spinner_DropDown = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Spinner_DropDown;
        public final static int Widget_AppCompat_Spinner_DropDown_ActionBar = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Spinner_DropDown_ActionBar;
        public final static int Widget_AppCompat_Spinner_Underlined = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Spinner_Underlined;
        public final static int Widget_AppCompat_TextView_SpinnerItem = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_TextView_SpinnerItem;
        public final static int Widget_AppCompat_Toolbar = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Toolbar;
        public final static int Widget_AppCompat_Toolbar_Button_Navigation = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_AppCompat_Toolbar_Button_Navigation;
        public final static int Widget_Compat_NotificationActionContainer = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_Compat_NotificationActionContainer;
        public final static int Widget_Compat_NotificationActionText = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_Compat_NotificationActionText;
        public final static int Widget_Support_CoordinatorLayout = com.huawei.hms.support.api.drmclientsdk2.R.style.Widget_Support_CoordinatorLayout;
    }

    public static final class string
    {

        public final static int abc_action_bar_home_description = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_action_bar_home_description;
        public final static int abc_action_bar_up_description = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_action_bar_up_description;
        public final static int abc_action_menu_overflow_description = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_action_menu_overflow_description;
        public final static int abc_action_mode_done = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_action_mode_done;
        public final static int abc_activity_chooser_view_see_all = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_activity_chooser_view_see_all;
        public final static int abc_activitychooserview_choose_application = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_activitychooserview_choose_application;
        public final static int abc_capital_off = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_capital_off;
        public final static int abc_capital_on = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_capital_on;
        public final static int abc_font_family_body_1_material = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_font_family_body_1_material;
        public final static int abc_font_family_body_2_material = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_font_family_body_2_material;
        public final static int abc_font_family_button_material = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_font_family_button_material;
        public final static int abc_font_family_caption_material = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_font_family_caption_material;
        public final static int abc_font_family_display_1_material = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_font_family_display_1_material;
        public final static int abc_font_family_display_2_material = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_font_family_display_2_material;
        public final static int abc_font_family_display_3_material = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_font_family_display_3_material;
        public final static int abc_font_family_display_4_material = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_font_family_display_4_material;
        public final static int abc_font_family_headline_material = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_font_family_headline_material;
        public final static int abc_font_family_menu_material = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_font_family_menu_material;
        public final static int abc_font_family_subhead_material = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_font_family_subhead_material;
        public final static int abc_font_family_title_material = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_font_family_title_material;
        public final static int abc_menu_alt_shortcut_label = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_menu_alt_shortcut_label;
        public final static int abc_menu_ctrl_shortcut_label = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_menu_ctrl_shortcut_label;
        public final static int abc_menu_delete_shortcut_label = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_menu_delete_shortcut_label;
        public final static int abc_menu_enter_shortcut_label = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_menu_enter_shortcut_label;
        public final static int abc_menu_function_shortcut_label = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_menu_function_shortcut_label;
        public final static int abc_menu_meta_shortcut_label = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_menu_meta_shortcut_label;
        public final static int abc_menu_shift_shortcut_label = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_menu_shift_shortcut_label;
        public final static int abc_menu_space_shortcut_label = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_menu_space_shortcut_label;
        public final static int abc_menu_sym_shortcut_label = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_menu_sym_shortcut_label;
        public final static int abc_prepend_shortcut_label = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_prepend_shortcut_label;
        public final static int abc_search_hint = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_search_hint;
        public final static int abc_searchview_description_clear = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_searchview_description_clear;
        public final static int abc_searchview_description_query = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_searchview_description_query;
        public final static int abc_searchview_description_search = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_searchview_description_search;
        public final static int abc_searchview_description_submit = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_searchview_description_submit;
        public final static int abc_searchview_description_voice = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_searchview_description_voice;
        public final static int abc_shareactionprovider_share_with = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_shareactionprovider_share_with;
        public final static int abc_shareactionprovider_share_with_application = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_shareactionprovider_share_with_application;
        public final static int abc_toolbar_collapse_description = com.huawei.hms.support.api.drmclientsdk2.R.string.abc_toolbar_collapse_description;
        public final static int search_menu_title = com.huawei.hms.support.api.drmclientsdk2.R.string.search_menu_title;
        public final static int status_bar_notification_info_overflow = com.huawei.hms.support.api.drmclientsdk2.R.string.status_bar_notification_info_overflow;
    }

    public static final class layout {
    @SuppressWarnings("ResourceType")
    public static final int abc_action_bar_title_item = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_action_bar_title_item;

    @SuppressWarnings("ResourceType")
    public static final int abc_action_bar_up_container = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_action_bar_up_container;

    @SuppressWarnings("ResourceType")
    public static final int abc_action_menu_item_layout = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_action_menu_item_layout;

    @SuppressWarnings("ResourceType")
    public static final int abc_action_menu_layout = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_action_menu_layout;

    @SuppressWarnings("ResourceType")
    public static final int abc_action_mode_bar = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_action_mode_bar;

    @SuppressWarnings("ResourceType")
    public static final int abc_action_mode_close_item_material = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_action_mode_close_item_material;

    @SuppressWarnings("ResourceType")
    public static final int abc_activity_chooser_view = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_activity_chooser_view;

    @SuppressWarnings("ResourceType")
    public static final int abc_activity_chooser_view_list_item = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_activity_chooser_view_list_item;

    @SuppressWarnings("ResourceType")
    public static final int abc_alert_dialog_button_bar_material = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_alert_dialog_button_bar_material;

    @SuppressWarnings("ResourceType")
    public static final int abc_alert_dialog_material = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_alert_dialog_material;

    @SuppressWarnings("ResourceType")
    public static final int abc_alert_dialog_title_material = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_alert_dialog_title_material;

    @SuppressWarnings("ResourceType")
    public static final int abc_cascading_menu_item_layout = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_cascading_menu_item_layout;

    @SuppressWarnings("ResourceType")
    public static final int abc_dialog_title_material = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_dialog_title_material;

    @SuppressWarnings("ResourceType")
    public static final int abc_expanded_menu_layout = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_expanded_menu_layout;

    @SuppressWarnings("ResourceType")
    public static final int abc_list_menu_item_checkbox = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_list_menu_item_checkbox;

    @SuppressWarnings("ResourceType")
    public static final int abc_list_menu_item_icon = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_list_menu_item_icon;

    @SuppressWarnings("ResourceType")
    public static final int abc_list_menu_item_layout = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_list_menu_item_layout;

    @SuppressWarnings("ResourceType")
    public static final int abc_list_menu_item_radio = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_list_menu_item_radio;

    @SuppressWarnings("ResourceType")
    public static final int abc_popup_menu_header_item_layout = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_popup_menu_header_item_layout;

    @SuppressWarnings("ResourceType")
    public static final int abc_popup_menu_item_layout = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_popup_menu_item_layout;

    @SuppressWarnings("ResourceType")
    public static final int abc_screen_content_include = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_screen_content_include;

    @SuppressWarnings("ResourceType")
    public static final int abc_screen_simple = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_screen_simple;

    @SuppressWarnings("ResourceType")
    public static final int abc_screen_simple_overlay_action_mode = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_screen_simple_overlay_action_mode;

    @SuppressWarnings("ResourceType")
    public static final int abc_screen_toolbar = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_screen_toolbar;

    @SuppressWarnings("ResourceType")
    public static final int abc_search_dropdown_item_icons_2line = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_search_dropdown_item_icons_2line;

    @SuppressWarnings("ResourceType")
    public static final int abc_search_view = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_search_view;

    @SuppressWarnings("ResourceType")
    public static final int abc_select_dialog_material = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_select_dialog_material;

    @SuppressWarnings("ResourceType")
    public static final int abc_tooltip = com.huawei.hms.support.api.drmclientsdk2.R.layout.abc_tooltip;

    @SuppressWarnings("ResourceType")
    public static final int notification_action = com.huawei.hms.support.api.drmclientsdk2.R.layout.notification_action;

    @SuppressWarnings("ResourceType")
    public static final int notification_action_tombstone = com.huawei.hms.support.api.drmclientsdk2.R.layout.notification_action_tombstone;

    @SuppressWarnings("ResourceType")
    public static final int notification_template_custom_big = com.huawei.hms.support.api.drmclientsdk2.R.layout.notification_template_custom_big;

    @SuppressWarnings("ResourceType")
    public static final int notification_template_icon_group = com.huawei.hms.support.api.drmclientsdk2.R.layout.notification_template_icon_group;

    @SuppressWarnings("ResourceType")
    public static final int notification_template_part_chronometer = com.huawei.hms.support.api.drmclientsdk2.R.layout.notification_template_part_chronometer;

    @SuppressWarnings("ResourceType")
    public static final int notification_template_part_time = com.huawei.hms.support.api.drmclientsdk2.R.layout.notification_template_part_time;

    @SuppressWarnings("ResourceType")
    public static final int select_dialog_item_material = com.huawei.hms.support.api.drmclientsdk2.R.layout.select_dialog_item_material;

    @SuppressWarnings("ResourceType")
    public static final int select_dialog_multichoice_material = com.huawei.hms.support.api.drmclientsdk2.R.layout.select_dialog_multichoice_material;

    @SuppressWarnings("ResourceType")
    public static final int select_dialog_singlechoice_material = com.huawei.hms.support.api.drmclientsdk2.R.layout.select_dialog_singlechoice_material;

    @SuppressWarnings("ResourceType")
    public static final int support_simple_spinner_dropdown_item = com.huawei.hms.support.api.drmclientsdk2.R.layout.support_simple_spinner_dropdown_item;
  }

    public static final class id {
    @SuppressWarnings("ResourceType")
    public static final int action_bar = com.huawei.hms.support.api.drmclientsdk2.R.id.action_bar;

    @SuppressWarnings("ResourceType")
    public static final int action_bar_activity_content = com.huawei.hms.support.api.drmclientsdk2.R.id.action_bar_activity_content;

    @SuppressWarnings("ResourceType")
    public static final int action_bar_container = com.huawei.hms.support.api.drmclientsdk2.R.id.action_bar_container;

    @SuppressWarnings("ResourceType")
    public static final int action_bar_root = com.huawei.hms.support.api.drmclientsdk2.R.id.action_bar_root;

    @SuppressWarnings("ResourceType")
    public static final int action_bar_spinner = com.huawei.hms.support.api.drmclientsdk2.R.id.action_bar_spinner;

    @SuppressWarnings("ResourceType")
    public static final int action_bar_subtitle = com.huawei.hms.support.api.drmclientsdk2.R.id.action_bar_subtitle;

    @SuppressWarnings("ResourceType")
    public static final int action_bar_title = com.huawei.hms.support.api.drmclientsdk2.R.id.action_bar_title;

    @SuppressWarnings("ResourceType")
    public static final int action_container = com.huawei.hms.support.api.drmclientsdk2.R.id.action_container;

    @SuppressWarnings("ResourceType")
    public static final int action_context_bar = com.huawei.hms.support.api.drmclientsdk2.R.id.action_context_bar;

    @SuppressWarnings("ResourceType")
    public static final int action_divider = com.huawei.hms.support.api.drmclientsdk2.R.id.action_divider;

    @SuppressWarnings("ResourceType")
    public static final int action_image = com.huawei.hms.support.api.drmclientsdk2.R.id.action_image;

    @SuppressWarnings("ResourceType")
    public static final int action_menu_divider = com.huawei.hms.support.api.drmclientsdk2.R.id.action_menu_divider;

    @SuppressWarnings("ResourceType")
    public static final int action_menu_presenter = com.huawei.hms.support.api.drmclientsdk2.R.id.action_menu_presenter;

    @SuppressWarnings("ResourceType")
    public static final int action_mode_bar = com.huawei.hms.support.api.drmclientsdk2.R.id.action_mode_bar;

    @SuppressWarnings("ResourceType")
    public static final int action_mode_bar_stub = com.huawei.hms.support.api.drmclientsdk2.R.id.action_mode_bar_stub;

    @SuppressWarnings("ResourceType")
    public static final int action_mode_close_button = com.huawei.hms.support.api.drmclientsdk2.R.id.action_mode_close_button;

    @SuppressWarnings("ResourceType")
    public static final int action_text = com.huawei.hms.support.api.drmclientsdk2.R.id.action_text;

    @SuppressWarnings("ResourceType")
    public static final int actions = com.huawei.hms.support.api.drmclientsdk2.R.id.actions;

    @SuppressWarnings("ResourceType")
    public static final int activity_chooser_view_content = com.huawei.hms.support.api.drmclientsdk2.R.id.activity_chooser_view_content;

    @SuppressWarnings("ResourceType")
    public static final int add = com.huawei.hms.support.api.drmclientsdk2.R.id.add;

    @SuppressWarnings("ResourceType")
    public static final int alertTitle = com.huawei.hms.support.api.drmclientsdk2.R.id.alertTitle;

    @SuppressWarnings("ResourceType")
    public static final int async = com.huawei.hms.support.api.drmclientsdk2.R.id.async;

    @SuppressWarnings("ResourceType")
    public static final int blocking = com.huawei.hms.support.api.drmclientsdk2.R.id.blocking;

    @SuppressWarnings("ResourceType")
    public static final int bottom = com.huawei.hms.support.api.drmclientsdk2.R.id.bottom;

    @SuppressWarnings("ResourceType")
    public static final int buttonPanel = com.huawei.hms.support.api.drmclientsdk2.R.id.buttonPanel;

    @SuppressWarnings("ResourceType")
    public static final int checkbox = com.huawei.hms.support.api.drmclientsdk2.R.id.checkbox;

    @SuppressWarnings("ResourceType")
    public static final int chronometer = com.huawei.hms.support.api.drmclientsdk2.R.id.chronometer;

    @SuppressWarnings("ResourceType")
    public static final int content = com.huawei.hms.support.api.drmclientsdk2.R.id.content;

    @SuppressWarnings("ResourceType")
    public static final int contentPanel = com.huawei.hms.support.api.drmclientsdk2.R.id.contentPanel;

    @SuppressWarnings("ResourceType")
    public static final int custom = com.huawei.hms.support.api.drmclientsdk2.R.id.custom;

    @SuppressWarnings("ResourceType")
    public static final int customPanel = com.huawei.hms.support.api.drmclientsdk2.R.id.customPanel;

    @SuppressWarnings("ResourceType")
    public static final int decor_content_parent = com.huawei.hms.support.api.drmclientsdk2.R.id.decor_content_parent;

    @SuppressWarnings("ResourceType")
    public static final int default_activity_button = com.huawei.hms.support.api.drmclientsdk2.R.id.default_activity_button;

    @SuppressWarnings("ResourceType")
    public static final int edit_query = com.huawei.hms.support.api.drmclientsdk2.R.id.edit_query;

    @SuppressWarnings("ResourceType")
    public static final int end = com.huawei.hms.support.api.drmclientsdk2.R.id.end;

    @SuppressWarnings("ResourceType")
    public static final int expand_activities_button = com.huawei.hms.support.api.drmclientsdk2.R.id.expand_activities_button;

    @SuppressWarnings("ResourceType")
    public static final int expanded_menu = com.huawei.hms.support.api.drmclientsdk2.R.id.expanded_menu;

    @SuppressWarnings("ResourceType")
    public static final int forever = com.huawei.hms.support.api.drmclientsdk2.R.id.forever;

    @SuppressWarnings("ResourceType")
    public static final int group_divider = com.huawei.hms.support.api.drmclientsdk2.R.id.group_divider;

    @SuppressWarnings("ResourceType")
    public static final int home = com.huawei.hms.support.api.drmclientsdk2.R.id.home;

    @SuppressWarnings("ResourceType")
    public static final int icon = com.huawei.hms.support.api.drmclientsdk2.R.id.icon;

    @SuppressWarnings("ResourceType")
    public static final int icon_group = com.huawei.hms.support.api.drmclientsdk2.R.id.icon_group;

    @SuppressWarnings("ResourceType")
    public static final int image = com.huawei.hms.support.api.drmclientsdk2.R.id.image;

    @SuppressWarnings("ResourceType")
    public static final int info = com.huawei.hms.support.api.drmclientsdk2.R.id.info;

    @SuppressWarnings("ResourceType")
    public static final int italic = com.huawei.hms.support.api.drmclientsdk2.R.id.italic;

    @SuppressWarnings("ResourceType")
    public static final int left = com.huawei.hms.support.api.drmclientsdk2.R.id.left;

    @SuppressWarnings("ResourceType")
    public static final int line1 = com.huawei.hms.support.api.drmclientsdk2.R.id.line1;

    @SuppressWarnings("ResourceType")
    public static final int line3 = com.huawei.hms.support.api.drmclientsdk2.R.id.line3;

    @SuppressWarnings("ResourceType")
    public static final int listMode = com.huawei.hms.support.api.drmclientsdk2.R.id.listMode;

    @SuppressWarnings("ResourceType")
    public static final int list_item = com.huawei.hms.support.api.drmclientsdk2.R.id.list_item;

    @SuppressWarnings("ResourceType")
    public static final int message = com.huawei.hms.support.api.drmclientsdk2.R.id.message;

    @SuppressWarnings("ResourceType")
    public static final int multiply = com.huawei.hms.support.api.drmclientsdk2.R.id.multiply;

    @SuppressWarnings("ResourceType")
    public static final int none = com.huawei.hms.support.api.drmclientsdk2.R.id.none;

    @SuppressWarnings("ResourceType")
    public static final int normal = com.huawei.hms.support.api.drmclientsdk2.R.id.normal;

    @SuppressWarnings("ResourceType")
    public static final int notification_background = com.huawei.hms.support.api.drmclientsdk2.R.id.notification_background;

    @SuppressWarnings("ResourceType")
    public static final int notification_main_column = com.huawei.hms.support.api.drmclientsdk2.R.id.notification_main_column;

    @SuppressWarnings("ResourceType")
    public static final int notification_main_column_container = com.huawei.hms.support.api.drmclientsdk2.R.id.notification_main_column_container;

    @SuppressWarnings("ResourceType")
    public static final int parentPanel = com.huawei.hms.support.api.drmclientsdk2.R.id.parentPanel;

    @SuppressWarnings("ResourceType")
    public static final int progress_circular = com.huawei.hms.support.api.drmclientsdk2.R.id.progress_circular;

    @SuppressWarnings("ResourceType")
    public static final int progress_horizontal = com.huawei.hms.support.api.drmclientsdk2.R.id.progress_horizontal;

    @SuppressWarnings("ResourceType")
    public static final int radio = com.huawei.hms.support.api.drmclientsdk2.R.id.radio;

    @SuppressWarnings("ResourceType")
    public static final int right = com.huawei.hms.support.api.drmclientsdk2.R.id.right;

    @SuppressWarnings("ResourceType")
    public static final int right_icon = com.huawei.hms.support.api.drmclientsdk2.R.id.right_icon;

    @SuppressWarnings("ResourceType")
    public static final int right_side = com.huawei.hms.support.api.drmclientsdk2.R.id.right_side;

    @SuppressWarnings("ResourceType")
    public static final int screen = com.huawei.hms.support.api.drmclientsdk2.R.id.screen;

    @SuppressWarnings("ResourceType")
    public static final int scrollIndicatorDown = com.huawei.hms.support.api.drmclientsdk2.R.id.scrollIndicatorDown;

    @SuppressWarnings("ResourceType")
    public static final int scrollIndicatorUp = com.huawei.hms.support.api.drmclientsdk2.R.id.scrollIndicatorUp;

    @SuppressWarnings("ResourceType")
    public static final int scrollView = com.huawei.hms.support.api.drmclientsdk2.R.id.scrollView;

    @SuppressWarnings("ResourceType")
    public static final int search_badge = com.huawei.hms.support.api.drmclientsdk2.R.id.search_badge;

    @SuppressWarnings("ResourceType")
    public static final int search_bar = com.huawei.hms.support.api.drmclientsdk2.R.id.search_bar;

    @SuppressWarnings("ResourceType")
    public static final int search_button = com.huawei.hms.support.api.drmclientsdk2.R.id.search_button;

    @SuppressWarnings("ResourceType")
    public static final int search_close_btn = com.huawei.hms.support.api.drmclientsdk2.R.id.search_close_btn;

    @SuppressWarnings("ResourceType")
    public static final int search_edit_frame = com.huawei.hms.support.api.drmclientsdk2.R.id.search_edit_frame;

    @SuppressWarnings("ResourceType")
    public static final int search_go_btn = com.huawei.hms.support.api.drmclientsdk2.R.id.search_go_btn;

    @SuppressWarnings("ResourceType")
    public static final int search_mag_icon = com.huawei.hms.support.api.drmclientsdk2.R.id.search_mag_icon;

    @SuppressWarnings("ResourceType")
    public static final int search_plate = com.huawei.hms.support.api.drmclientsdk2.R.id.search_plate;

    @SuppressWarnings("ResourceType")
    public static final int search_src_text = com.huawei.hms.support.api.drmclientsdk2.R.id.search_src_text;

    @SuppressWarnings("ResourceType")
    public static final int search_voice_btn = com.huawei.hms.support.api.drmclientsdk2.R.id.search_voice_btn;

    @SuppressWarnings("ResourceType")
    public static final int select_dialog_listview = com.huawei.hms.support.api.drmclientsdk2.R.id.select_dialog_listview;

    @SuppressWarnings("ResourceType")
    public static final int shortcut = com.huawei.hms.support.api.drmclientsdk2.R.id.shortcut;

    @SuppressWarnings("ResourceType")
    public static final int spacer = com.huawei.hms.support.api.drmclientsdk2.R.id.spacer;

    @SuppressWarnings("ResourceType")
    public static final int split_action_bar = com.huawei.hms.support.api.drmclientsdk2.R.id.split_action_bar;

    @SuppressWarnings("ResourceType")
    public static final int src_atop = com.huawei.hms.support.api.drmclientsdk2.R.id.src_atop;

    @SuppressWarnings("ResourceType")
    public static final int src_in = com.huawei.hms.support.api.drmclientsdk2.R.id.src_in;

    @SuppressWarnings("ResourceType")
    public static final int src_over = com.huawei.hms.support.api.drmclientsdk2.R.id.src_over;

    @SuppressWarnings("ResourceType")
    public static final int start = com.huawei.hms.support.api.drmclientsdk2.R.id.start;

    @SuppressWarnings("ResourceType")
    public static final int submenuarrow = com.huawei.hms.support.api.drmclientsdk2.R.id.submenuarrow;

    @SuppressWarnings("ResourceType")
    public static final int submit_area = com.huawei.hms.support.api.drmclientsdk2.R.id.submit_area;

    @SuppressWarnings("ResourceType")
    public static final int tabMode = com.huawei.hms.support.api.drmclientsdk2.R.id.tabMode;

    @SuppressWarnings("ResourceType")
    public static final int tag_transition_group = com.huawei.hms.support.api.drmclientsdk2.R.id.tag_transition_group;

    @SuppressWarnings("ResourceType")
    public static final int tag_unhandled_key_event_manager = com.huawei.hms.support.api.drmclientsdk2.R.id.tag_unhandled_key_event_manager;

    @SuppressWarnings("ResourceType")
    public static final int tag_unhandled_key_listeners = com.huawei.hms.support.api.drmclientsdk2.R.id.tag_unhandled_key_listeners;

    @SuppressWarnings("ResourceType")
    public static final int text = com.huawei.hms.support.api.drmclientsdk2.R.id.text;

    @SuppressWarnings("ResourceType")
    public static final int text2 = com.huawei.hms.support.api.drmclientsdk2.R.id.text2;

    @SuppressWarnings("ResourceType")
    public static final int textSpacerNoButtons = com.huawei.hms.support.api.drmclientsdk2.R.id.textSpacerNoButtons;

    @SuppressWarnings("ResourceType")
    public static final int textSpacerNoTitle = com.huawei.hms.support.api.drmclientsdk2.R.id.textSpacerNoTitle;

    @SuppressWarnings("ResourceType")
    public static final int time = com.huawei.hms.support.api.drmclientsdk2.R.id.time;

    @SuppressWarnings("ResourceType")
    public static final int title = com.huawei.hms.support.api.drmclientsdk2.R.id.title;

    @SuppressWarnings("ResourceType")
    public static final int titleDividerNoCustom = com.huawei.hms.support.api.drmclientsdk2.R.id.titleDividerNoCustom;

    @SuppressWarnings("ResourceType")
    public static final int title_template = com.huawei.hms.support.api.drmclientsdk2.R.id.title_template;

    @SuppressWarnings("ResourceType")
    public static final int top = com.huawei.hms.support.api.drmclientsdk2.R.id.top;

    @SuppressWarnings("ResourceType")
    public static final int topPanel = com.huawei.hms.support.api.drmclientsdk2.R.id.topPanel;

    @SuppressWarnings("ResourceType")
    public static final int uniform = com.huawei.hms.support.api.drmclientsdk2.R.id.uniform;

    @SuppressWarnings("ResourceType")
    public static final int up = com.huawei.hms.support.api.drmclientsdk2.R.id.up;

    @SuppressWarnings("ResourceType")
    public static final int wrap_content = com.huawei.hms.support.api.drmclientsdk2.R.id.wrap_content;
  }

    public static final class integer {
    @SuppressWarnings("ResourceType")
    public static final int abc_config_activityDefaultDur = com.huawei.hms.support.api.drmclientsdk2.R.integer.abc_config_activityDefaultDur;

    @SuppressWarnings("ResourceType")
    public static final int abc_config_activityShortDur = com.huawei.hms.support.api.drmclientsdk2.R.integer.abc_config_activityShortDur;

    @SuppressWarnings("ResourceType")
    public static final int cancel_button_image_alpha = com.huawei.hms.support.api.drmclientsdk2.R.integer.cancel_button_image_alpha;

    @SuppressWarnings("ResourceType")
    public static final int config_tooltipAnimTime = com.huawei.hms.support.api.drmclientsdk2.R.integer.config_tooltipAnimTime;

    @SuppressWarnings("ResourceType")
    public static final int status_bar_notification_info_maxnum = com.huawei.hms.support.api.drmclientsdk2.R.integer.status_bar_notification_info_maxnum;
  }

    public static final class attr {
        public static final int checkboxStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.checkboxStyle;
        public static final int checkedTextViewStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.checkedTextViewStyle;
        public static final int closeIcon =  com.huawei.hms.support.api.drmclientsdk2.R.attr.closeIcon;
        public static final int closeItemLayout =  com.huawei.hms.support.api.drmclientsdk2.R.attr.closeItemLayout;
        public static final int collapseContentDescription =  com.huawei.hms.support.api.drmclientsdk2.R.attr.collapseContentDescription;
        public static final int collapseIcon =  com.huawei.hms.support.api.drmclientsdk2.R.attr.collapseIcon;
        public static final int color =  com.huawei.hms.support.api.drmclientsdk2.R.attr.color;
        public static final int colorAccent =  com.huawei.hms.support.api.drmclientsdk2.R.attr.colorAccent;
        public static final int colorBackgroundFloating =  com.huawei.hms.support.api.drmclientsdk2.R.attr.colorBackgroundFloating;
        public static final int colorButtonNormal =  com.huawei.hms.support.api.drmclientsdk2.R.attr.colorButtonNormal;
        public static final int colorControlActivated =  com.huawei.hms.support.api.drmclientsdk2.R.attr.colorControlActivated;
        public static final int colorControlHighlight =  com.huawei.hms.support.api.drmclientsdk2.R.attr.colorControlHighlight;
        public static final int colorControlNormal =  com.huawei.hms.support.api.drmclientsdk2.R.attr.colorControlNormal;
        public static final int colorError =  com.huawei.hms.support.api.drmclientsdk2.R.attr.colorError;
        public static final int colorPrimary =  com.huawei.hms.support.api.drmclientsdk2.R.attr.colorPrimary;
        public static final int colorPrimaryDark =  com.huawei.hms.support.api.drmclientsdk2.R.attr.colorPrimaryDark;
        public static final int colorSwitchThumbNormal =  com.huawei.hms.support.api.drmclientsdk2.R.attr.colorSwitchThumbNormal;
        public static final int commitIcon =  com.huawei.hms.support.api.drmclientsdk2.R.attr.commitIcon;
        public static final int contentDescription =  com.huawei.hms.support.api.drmclientsdk2.R.attr.contentDescription;
        public static final int contentInsetEnd =  com.huawei.hms.support.api.drmclientsdk2.R.attr.contentInsetEnd;
        public static final int contentInsetEndWithActions =  com.huawei.hms.support.api.drmclientsdk2.R.attr.contentInsetEndWithActions;
        public static final int contentInsetLeft =  com.huawei.hms.support.api.drmclientsdk2.R.attr.contentInsetLeft;
        public static final int contentInsetRight =  com.huawei.hms.support.api.drmclientsdk2.R.attr.contentInsetRight;
        public static final int contentInsetStart =  com.huawei.hms.support.api.drmclientsdk2.R.attr.contentInsetStart;
        public static final int contentInsetStartWithNavigation =  com.huawei.hms.support.api.drmclientsdk2.R.attr.contentInsetStartWithNavigation;
        public static final int controlBackground =  com.huawei.hms.support.api.drmclientsdk2.R.attr.controlBackground;
        public static final int coordinatorLayoutStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.coordinatorLayoutStyle;
        public static final int customNavigationLayout =  com.huawei.hms.support.api.drmclientsdk2.R.attr.customNavigationLayout;
        public static final int defaultQueryHint =  com.huawei.hms.support.api.drmclientsdk2.R.attr.defaultQueryHint;
        public static final int dialogCornerRadius =  com.huawei.hms.support.api.drmclientsdk2.R.attr.dialogCornerRadius;
        public static final int dialogPreferredPadding =  com.huawei.hms.support.api.drmclientsdk2.R.attr.dialogPreferredPadding;
        public static final int dialogTheme =  com.huawei.hms.support.api.drmclientsdk2.R.attr.dialogTheme;
        public static final int displayOptions =  com.huawei.hms.support.api.drmclientsdk2.R.attr.displayOptions;
        public static final int divider =  com.huawei.hms.support.api.drmclientsdk2.R.attr.divider;
        public static final int dividerHorizontal =  com.huawei.hms.support.api.drmclientsdk2.R.attr.dividerHorizontal;
        public static final int dividerPadding =  com.huawei.hms.support.api.drmclientsdk2.R.attr.dividerPadding;
        public static final int dividerVertical =  com.huawei.hms.support.api.drmclientsdk2.R.attr.dividerVertical;
        public static final int drawableSize =  com.huawei.hms.support.api.drmclientsdk2.R.attr.drawableSize;
        public static final int drawerArrowStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.drawerArrowStyle;
        public static final int dropDownListViewStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.dropDownListViewStyle;
        public static final int dropdownListPreferredItemHeight =  com.huawei.hms.support.api.drmclientsdk2.R.attr.dropdownListPreferredItemHeight;
        public static final int editTextBackground =  com.huawei.hms.support.api.drmclientsdk2.R.attr.editTextBackground;
        public static final int editTextColor =  com.huawei.hms.support.api.drmclientsdk2.R.attr.editTextColor;
        public static final int editTextStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.editTextStyle;
        public static final int elevation =  com.huawei.hms.support.api.drmclientsdk2.R.attr.elevation;
        public static final int expandActivityOverflowButtonDrawable =  com.huawei.hms.support.api.drmclientsdk2.R.attr.expandActivityOverflowButtonDrawable;
        public static final int firstBaselineToTopHeight =  com.huawei.hms.support.api.drmclientsdk2.R.attr.firstBaselineToTopHeight;
        public static final int font =  com.huawei.hms.support.api.drmclientsdk2.R.attr.font;
        public static final int fontFamily =  com.huawei.hms.support.api.drmclientsdk2.R.attr.fontFamily;
        public static final int fontProviderAuthority =  com.huawei.hms.support.api.drmclientsdk2.R.attr.fontProviderAuthority;
        public static final int fontProviderCerts =  com.huawei.hms.support.api.drmclientsdk2.R.attr.fontProviderCerts;
        public static final int fontProviderFetchStrategy =  com.huawei.hms.support.api.drmclientsdk2.R.attr.fontProviderFetchStrategy;
        public static final int fontProviderFetchTimeout =  com.huawei.hms.support.api.drmclientsdk2.R.attr.fontProviderFetchTimeout;
        public static final int fontProviderPackage =  com.huawei.hms.support.api.drmclientsdk2.R.attr.fontProviderPackage;
        public static final int fontProviderQuery =  com.huawei.hms.support.api.drmclientsdk2.R.attr.fontProviderQuery;
        public static final int fontStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.fontStyle;
        public static final int fontVariationSettings =  com.huawei.hms.support.api.drmclientsdk2.R.attr.fontVariationSettings;
        public static final int fontWeight =  com.huawei.hms.support.api.drmclientsdk2.R.attr.fontWeight;
        public static final int gapBetweenBars =  com.huawei.hms.support.api.drmclientsdk2.R.attr.gapBetweenBars;
        public static final int goIcon =  com.huawei.hms.support.api.drmclientsdk2.R.attr.goIcon;
        public static final int height =  com.huawei.hms.support.api.drmclientsdk2.R.attr.height;
        public static final int hideOnContentScroll =  com.huawei.hms.support.api.drmclientsdk2.R.attr.hideOnContentScroll;
        public static final int homeAsUpIndicator =  com.huawei.hms.support.api.drmclientsdk2.R.attr.homeAsUpIndicator;
        public static final int homeLayout =  com.huawei.hms.support.api.drmclientsdk2.R.attr.homeLayout;
        public static final int icon =  com.huawei.hms.support.api.drmclientsdk2.R.attr.icon;
        public static final int iconTint =  com.huawei.hms.support.api.drmclientsdk2.R.attr.iconTint;
        public static final int iconTintMode =  com.huawei.hms.support.api.drmclientsdk2.R.attr.iconTintMode;
        public static final int iconifiedByDefault =  com.huawei.hms.support.api.drmclientsdk2.R.attr.iconifiedByDefault;
        public static final int imageButtonStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.imageButtonStyle;
        public static final int indeterminateProgressStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.indeterminateProgressStyle;
        public static final int initialActivityCount =  com.huawei.hms.support.api.drmclientsdk2.R.attr.initialActivityCount;

        public static final int isLightTheme =  com.huawei.hms.support.api.drmclientsdk2.R.attr.isLightTheme;
        public static final int itemPadding =  com.huawei.hms.support.api.drmclientsdk2.R.attr.itemPadding;
        public static final int keylines =  com.huawei.hms.support.api.drmclientsdk2.R.attr.keylines;
        public static final int lastBaselineToBottomHeight =  com.huawei.hms.support.api.drmclientsdk2.R.attr.lastBaselineToBottomHeight;
        public static final int layout =  com.huawei.hms.support.api.drmclientsdk2.R.attr.layout;
        public static final int layout_anchor =  com.huawei.hms.support.api.drmclientsdk2.R.attr.layout_anchor;
        public static final int layout_anchorGravity =  com.huawei.hms.support.api.drmclientsdk2.R.attr.layout_anchorGravity;
        public static final int layout_behavior =  com.huawei.hms.support.api.drmclientsdk2.R.attr.layout_behavior;
        public static final int layout_dodgeInsetEdges =  com.huawei.hms.support.api.drmclientsdk2.R.attr.layout_dodgeInsetEdges;
        public static final int layout_insetEdge =  com.huawei.hms.support.api.drmclientsdk2.R.attr.layout_insetEdge;
        public static final int layout_keyline =  com.huawei.hms.support.api.drmclientsdk2.R.attr.layout_keyline;
        public static final int lineHeight =  com.huawei.hms.support.api.drmclientsdk2.R.attr.lineHeight;
        public static final int listChoiceBackgroundIndicator =  com.huawei.hms.support.api.drmclientsdk2.R.attr.listChoiceBackgroundIndicator;
        public static final int listDividerAlertDialog =  com.huawei.hms.support.api.drmclientsdk2.R.attr.listDividerAlertDialog;
        public static final int listItemLayout =  com.huawei.hms.support.api.drmclientsdk2.R.attr.listItemLayout;
        public static final int listLayout =  com.huawei.hms.support.api.drmclientsdk2.R.attr.listLayout;
        public static final int listMenuViewStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.listMenuViewStyle;
        public static final int listPopupWindowStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.listPopupWindowStyle;
        public static final int listPreferredItemHeight =  com.huawei.hms.support.api.drmclientsdk2.R.attr.listPreferredItemHeight;
        public static final int listPreferredItemHeightLarge =  com.huawei.hms.support.api.drmclientsdk2.R.attr.listPreferredItemHeightLarge;
        public static final int listPreferredItemHeightSmall =  com.huawei.hms.support.api.drmclientsdk2.R.attr.listPreferredItemHeightSmall;
        public static final int listPreferredItemPaddingLeft =  com.huawei.hms.support.api.drmclientsdk2.R.attr.listPreferredItemPaddingLeft;
        public static final int listPreferredItemPaddingRight =  com.huawei.hms.support.api.drmclientsdk2.R.attr.listPreferredItemPaddingRight;
        public static final int logo =  com.huawei.hms.support.api.drmclientsdk2.R.attr.logo;
        public static final int logoDescription =  com.huawei.hms.support.api.drmclientsdk2.R.attr.logoDescription;
        public static final int maxButtonHeight =  com.huawei.hms.support.api.drmclientsdk2.R.attr.maxButtonHeight;
        public static final int measureWithLargestChild =  com.huawei.hms.support.api.drmclientsdk2.R.attr.measureWithLargestChild;
        public static final int multiChoiceItemLayout =  com.huawei.hms.support.api.drmclientsdk2.R.attr.multiChoiceItemLayout;
        public static final int navigationContentDescription =  com.huawei.hms.support.api.drmclientsdk2.R.attr.navigationContentDescription;
        public static final int navigationIcon =  com.huawei.hms.support.api.drmclientsdk2.R.attr.navigationIcon;
        public static final int navigationMode =  com.huawei.hms.support.api.drmclientsdk2.R.attr.navigationMode;
        public static final int numericModifiers =  com.huawei.hms.support.api.drmclientsdk2.R.attr.numericModifiers;
        public static final int overlapAnchor =  com.huawei.hms.support.api.drmclientsdk2.R.attr.overlapAnchor;
        public static final int paddingBottomNoButtons =  com.huawei.hms.support.api.drmclientsdk2.R.attr.paddingBottomNoButtons;
        public static final int paddingEnd =  com.huawei.hms.support.api.drmclientsdk2.R.attr.paddingEnd;

        public static final int paddingStart =  com.huawei.hms.support.api.drmclientsdk2.R.attr.paddingStart;
        public static final int paddingTopNoTitle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.paddingTopNoTitle;
        public static final int panelBackground =  com.huawei.hms.support.api.drmclientsdk2.R.attr.panelBackground;
        public static final int panelMenuListTheme =  com.huawei.hms.support.api.drmclientsdk2.R.attr.panelMenuListTheme;
        public static final int panelMenuListWidth =  com.huawei.hms.support.api.drmclientsdk2.R.attr.panelMenuListWidth;
        public static final int popupMenuStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.popupMenuStyle;
        public static final int popupTheme =  com.huawei.hms.support.api.drmclientsdk2.R.attr.popupTheme;
        public static final int popupWindowStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.popupWindowStyle;
        public static final int preserveIconSpacing =  com.huawei.hms.support.api.drmclientsdk2.R.attr.preserveIconSpacing;
        public static final int progressBarPadding =  com.huawei.hms.support.api.drmclientsdk2.R.attr.progressBarPadding;
        public static final int progressBarStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.progressBarStyle;
        public static final int queryBackground =  com.huawei.hms.support.api.drmclientsdk2.R.attr.queryBackground;
        public static final int queryHint =  com.huawei.hms.support.api.drmclientsdk2.R.attr.queryHint;
        public static final int radioButtonStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.radioButtonStyle;
        public static final int ratingBarStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.ratingBarStyle;
        public static final int ratingBarStyleIndicator =  com.huawei.hms.support.api.drmclientsdk2.R.attr.ratingBarStyleIndicator;
        public static final int ratingBarStyleSmall =  com.huawei.hms.support.api.drmclientsdk2.R.attr.ratingBarStyleSmall;
        public static final int searchHintIcon =  com.huawei.hms.support.api.drmclientsdk2.R.attr.searchHintIcon;
        public static final int searchIcon =  com.huawei.hms.support.api.drmclientsdk2.R.attr.searchIcon;
        public static final int searchViewStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.searchViewStyle;
        public static final int seekBarStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.seekBarStyle;
        public static final int selectableItemBackground =  com.huawei.hms.support.api.drmclientsdk2.R.attr.selectableItemBackground;
        public static final int selectableItemBackgroundBorderless =  com.huawei.hms.support.api.drmclientsdk2.R.attr.selectableItemBackgroundBorderless;
        public static final int showAsAction =  com.huawei.hms.support.api.drmclientsdk2.R.attr.showAsAction;
        public static final int showDividers =  com.huawei.hms.support.api.drmclientsdk2.R.attr.showDividers;
        public static final int showText =  com.huawei.hms.support.api.drmclientsdk2.R.attr.showText;
        public static final int showTitle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.showTitle;
        public static final int singleChoiceItemLayout =  com.huawei.hms.support.api.drmclientsdk2.R.attr.singleChoiceItemLayout;
        public static final int spinBars =  com.huawei.hms.support.api.drmclientsdk2.R.attr.spinBars;
        public static final int spinnerDropDownItemStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.spinnerDropDownItemStyle;
        public static final int spinnerStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.spinnerStyle;
        public static final int splitTrack =  com.huawei.hms.support.api.drmclientsdk2.R.attr.splitTrack;
        public static final int srcCompat =  com.huawei.hms.support.api.drmclientsdk2.R.attr.srcCompat;
        public static final int state_above_anchor =  com.huawei.hms.support.api.drmclientsdk2.R.attr.state_above_anchor;
        public static final int statusBarBackground =  com.huawei.hms.support.api.drmclientsdk2.R.attr.statusBarBackground;
        public static final int subMenuArrow =  com.huawei.hms.support.api.drmclientsdk2.R.attr.subMenuArrow;
        public static final int submitBackground =  com.huawei.hms.support.api.drmclientsdk2.R.attr.submitBackground;
        public static final int subtitle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.subtitle;
        public static final int subtitleTextAppearance =  com.huawei.hms.support.api.drmclientsdk2.R.attr.subtitleTextAppearance;
        public static final int subtitleTextColor =  com.huawei.hms.support.api.drmclientsdk2.R.attr.subtitleTextColor;
        public static final int subtitleTextStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.subtitleTextStyle;
        public static final int suggestionRowLayout =  com.huawei.hms.support.api.drmclientsdk2.R.attr.suggestionRowLayout;
        public static final int switchMinWidth =  com.huawei.hms.support.api.drmclientsdk2.R.attr.switchMinWidth;
        public static final int switchPadding =  com.huawei.hms.support.api.drmclientsdk2.R.attr.switchPadding;
        public static final int switchStyle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.switchStyle;
        public static final int switchTextAppearance =  com.huawei.hms.support.api.drmclientsdk2.R.attr.switchTextAppearance;
        public static final int textAllCaps =  com.huawei.hms.support.api.drmclientsdk2.R.attr.textAllCaps;
        public static final int textColorAlertDialogListItem =  com.huawei.hms.support.api.drmclientsdk2.R.attr.textColorAlertDialogListItem;
        public static final int textAppearanceLargePopupMenu =  com.huawei.hms.support.api.drmclientsdk2.R.attr.textAppearanceLargePopupMenu;
        public static final int textAppearanceListItem =  com.huawei.hms.support.api.drmclientsdk2.R.attr.textAppearanceListItem;
        public static final int textAppearanceListItemSecondary =  com.huawei.hms.support.api.drmclientsdk2.R.attr.textAppearanceListItemSecondary;
        public static final int textAppearanceListItemSmall =  com.huawei.hms.support.api.drmclientsdk2.R.attr.textAppearanceListItemSmall;
        public static final int textAppearancePopupMenuHeader =  com.huawei.hms.support.api.drmclientsdk2.R.attr.textAppearancePopupMenuHeader;
        public static final int textAppearanceSearchResultSubtitle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.textAppearanceSearchResultSubtitle;
        public static final int textAppearanceSearchResultTitle =  com.huawei.hms.support.api.drmclientsdk2.R.attr.textAppearanceSearchResultTitle;
        public static final int textAppearanceSmallPopupMenu =  com.huawei.hms.support.api.drmclientsdk2.R.attr.textAppearanceSmallPopupMenu;
        public static final int textColorSearchUrl =  com.huawei.hms.support.api.drmclientsdk2.R.attr.textColorSearchUrl;
        public static final int theme =  com.huawei.hms.support.api.drmclientsdk2.R.attr.theme;
        public static final int thickness =  com.huawei.hms.support.api.drmclientsdk2.R.attr.thickness;
        public static final int thumbTextPadding =  com.huawei.hms.support.api.drmclientsdk2.R.attr.thumbTextPadding;
        public static final int thumbTint =  com.huawei.hms.support.api.drmclientsdk2.R.attr.thumbTint;
    }
}
