package com.huawei.wisesecurity;

// Resource constants that forward to the DRM client SDK's resource class.
public final class R {
    public static final class styleable {
        public static final int AppCompatTheme_windowActionBar = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_windowActionBar;
        public static final int AppCompatTheme_windowNoTitle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_windowNoTitle;
        public static final int AppCompatTheme_windowActionBarOverlay = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_windowActionBarOverlay;
        public static final int AppCompatTheme_windowActionModeOverlay = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_windowActionModeOverlay;
        public static final int AppCompatTheme_windowFixedWidthMajor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_windowFixedWidthMajor;
        public static final int AppCompatTheme_windowFixedHeightMinor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_windowFixedHeightMinor;
        public static final int AppCompatTheme_windowFixedWidthMinor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_windowFixedWidthMinor;
        public static final int AppCompatTheme_windowFixedHeightMajor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_windowFixedHeightMajor;
        public static final int AppCompatTheme_windowMinWidthMajor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_windowMinWidthMajor;
        public static final int AppCompatTheme_windowMinWidthMinor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_windowMinWidthMinor;
        public static final int AppCompatTheme_actionOverflowButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_actionOverflowButtonStyle;
        public static final int AppCompatTheme_actionOverflowMenuStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_actionOverflowMenuStyle;
        public static final int AppCompatTheme_actionModeStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_actionModeStyle;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_actionModeWebSearchDrawable;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_textAppearanceLargePopupMenu;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_textAppearanceSmallPopupMenu;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_textAppearancePopupMenuHeader;
        public static final int AppCompatTheme_dialogTheme = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_dialogTheme;
        public static final int AppCompatTheme_dialogPreferredPadding = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_dialogPreferredPadding;
        public static final int AppCompatTheme_dialogCornerRadius = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_dialogCornerRadius;
        public static final int AppCompatTheme_listDividerAlertDialog = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_listDividerAlertDialog;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_dropdownListPreferredItemHeight;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_spinnerDropDownItemStyle;
        public static final int AppCompatTheme_homeAsUpIndicator = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_homeAsUpIndicator;
        public static final int AppCompatTheme_buttonBarStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_buttonBarStyle;
        public static final int AppCompatTheme_buttonBarButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_buttonBarButtonStyle;
        public static final int AppCompatTheme_selectableItemBackground = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_selectableItemBackground;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_selectableItemBackgroundBorderless;
        public static final int AppCompatTheme_borderlessButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_borderlessButtonStyle;
        public static final int AppCompatTheme_dividerVertical = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_dividerVertical;
        public static final int AppCompatTheme_dividerHorizontal = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_dividerHorizontal;
        public static final int AppCompatTheme_activityChooserViewStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_activityChooserViewStyle;
        public static final int AppCompatTheme_toolbarStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_toolbarStyle;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_toolbarNavigationButtonStyle;
        public static final int AppCompatTheme_popupMenuStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_popupMenuStyle;
        public static final int AppCompatTheme_popupWindowStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_popupWindowStyle;
        public static final int AppCompatTheme_editTextColor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_editTextColor;
        public static final int AppCompatTheme_editTextBackground = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_editTextBackground;
        public static final int AppCompatTheme_imageButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_imageButtonStyle;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_textAppearanceSearchResultTitle;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_textAppearanceSearchResultSubtitle;
        public static final int AppCompatTheme_textColorSearchUrl = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_textColorSearchUrl;
        public static final int AppCompatTheme_searchViewStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_searchViewStyle;
        public static final int AppCompatTheme_listPreferredItemHeight = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_listPreferredItemHeight;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_listPreferredItemHeightSmall;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_listPreferredItemHeightLarge;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_listPreferredItemPaddingLeft;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_listPreferredItemPaddingRight;
        public static final int AppCompatTheme_dropDownListViewStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_dropDownListViewStyle;
        public static final int AppCompatTheme_listPopupWindowStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_listPopupWindowStyle;
        public static final int AppCompatTheme_textAppearanceListItem = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_textAppearanceListItem;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_textAppearanceListItemSecondary;
        public static final int AppCompatTheme_textAppearanceListItemSmall = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_textAppearanceListItemSmall;
        public static final int AppCompatTheme_panelBackground = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_panelBackground;
        public static final int AppCompatTheme_panelMenuListWidth = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_panelMenuListWidth;
        public static final int AppCompatTheme_panelMenuListTheme = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_panelMenuListTheme;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_listChoiceBackgroundIndicator;
        public static final int AppCompatTheme_colorPrimary = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_colorPrimary;
        public static final int AppCompatTheme_colorPrimaryDark = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_colorPrimaryDark;
        public static final int AppCompatTheme_colorAccent = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_colorAccent;
        public static final int AppCompatTheme_colorControlNormal = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_colorControlNormal;
        public static final int AppCompatTheme_colorControlActivated = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_colorControlActivated;
        public static final int AppCompatTheme_colorControlHighlight = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_colorControlHighlight;
        public static final int AppCompatTheme_colorButtonNormal = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_colorButtonNormal;
        public static final int AppCompatTheme_colorSwitchThumbNormal = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_colorSwitchThumbNormal;
        public static final int AppCompatTheme_controlBackground = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_controlBackground;
        public static final int AppCompatTheme_colorBackgroundFloating = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_colorBackgroundFloating;
        public static final int AppCompatTheme_alertDialogStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_alertDialogStyle;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_alertDialogButtonGroupStyle;
        public static final int AppCompatTheme_alertDialogCenterButtons = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_alertDialogCenterButtons;
        public static final int AppCompatTheme_alertDialogTheme = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_alertDialogTheme;
        public static final int AppCompatTheme_textColorAlertDialogListItem = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_textColorAlertDialogListItem;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_buttonBarPositiveButtonStyle;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_buttonBarNegativeButtonStyle;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_buttonBarNeutralButtonStyle;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_autoCompleteTextViewStyle;
        public static final int AppCompatTheme_buttonStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_buttonStyle;
        public static final int AppCompatTheme_buttonStyleSmall = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_buttonStyleSmall;
        public static final int AppCompatTheme_checkboxStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_checkboxStyle;
        public static final int AppCompatTheme_checkedTextViewStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_checkedTextViewStyle;
        public static final int AppCompatTheme_editTextStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_editTextStyle;
        public static final int AppCompatTheme_radioButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_radioButtonStyle;
        public static final int AppCompatTheme_ratingBarStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_ratingBarStyle;
        public static final int AppCompatTheme_ratingBarStyleIndicator = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_ratingBarStyleIndicator;
        public static final int AppCompatTheme_ratingBarStyleSmall = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_ratingBarStyleSmall;
        public static final int AppCompatTheme_seekBarStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_seekBarStyle;
        public static final int AppCompatTheme_spinnerStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_spinnerStyle;
        public static final int AppCompatTheme_switchStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_switchStyle;
        public static final int AppCompatTheme_listMenuViewStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_listMenuViewStyle;
        public static final int AppCompatTheme_tooltipForegroundColor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_tooltipForegroundColor;
        public static final int AppCompatTheme_tooltipFrameBackground = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_tooltipFrameBackground;
        public static final int AppCompatTheme_colorError = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_colorError;
        public static final int AppCompatTheme_viewInflaterClass = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_viewInflaterClass;
        public static final int AppCompatTheme_android_windowIsFloating = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_android_windowIsFloating;
        public static final int AppCompatTheme_android_windowAnimationStyle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.AppCompatTheme_android_windowAnimationStyle;
        public static final int[] ButtonBarLayout = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ButtonBarLayout;
        public static final int ButtonBarLayout_allowStacking = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ButtonBarLayout_allowStacking;
        public static final int[] ColorStateListItem = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ColorStateListItem;
        public static final int ColorStateListItem_alpha = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ColorStateListItem_alpha;
        public static final int ColorStateListItem_android_color = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ColorStateListItem_android_color;
        public static final int ColorStateListItem_android_alpha = com.huawei.hms.support.api.drmclientsdk2.R.styleable.ColorStateListItem_android_alpha;
        public static final int[] CompoundButton = com.huawei.hms.support.api.drmclientsdk2.R.styleable.CompoundButton;
        public static final int CompoundButton_android_button = com.huawei.hms.support.api.drmclientsdk2.R.styleable.CompoundButton_android_button;
        public static final int CompoundButton_buttonTint = com.huawei.hms.support.api.drmclientsdk2.R.styleable.CompoundButton_buttonTint;
        public static final int CompoundButton_buttonTintMode = com.huawei.hms.support.api.drmclientsdk2.R.styleable.CompoundButton_buttonTintMode;
        public static final int[] CoordinatorLayout = com.huawei.hms.support.api.drmclientsdk2.R.styleable.CoordinatorLayout;
        public static final int CoordinatorLayout_keylines = com.huawei.hms.support.api.drmclientsdk2.R.styleable.CoordinatorLayout_keylines;
        public static final int CoordinatorLayout_statusBarBackground = com.huawei.hms.support.api.drmclientsdk2.R.styleable.CoordinatorLayout_statusBarBackground;
        public static final int[] CoordinatorLayout_Layout = com.huawei.hms.support.api.drmclientsdk2.R.styleable.CoordinatorLayout_Layout;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = com.huawei.hms.support.api.drmclientsdk2.R.styleable.CoordinatorLayout_Layout_android_layout_gravity;
        public static final int CoordinatorLayout_Layout_layout_behavior = com.huawei.hms.support.api.drmclientsdk2.R.styleable.CoordinatorLayout_Layout_layout_behavior;
        public static final int CoordinatorLayout_Layout_layout_anchor = com.huawei.hms.support.api.drmclientsdk2.R.styleable.CoordinatorLayout_Layout_layout_anchor;
        public static final int CoordinatorLayout_Layout_layout_keyline = com.huawei.hms.support.api.drmclientsdk2.R.styleable.CoordinatorLayout_Layout_layout_keyline;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = com.huawei.hms.support.api.drmclientsdk2.R.styleable.CoordinatorLayout_Layout_layout_anchorGravity;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = com.huawei.hms.support.api.drmclientsdk2.R.styleable.CoordinatorLayout_Layout_layout_insetEdge;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = com.huawei.hms.support.api.drmclientsdk2.R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges;
        public static final int[] DrawerArrowToggle = com.huawei.hms.support.api.drmclientsdk2.R.styleable.DrawerArrowToggle;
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

    public final static class drawable {
        public static final int abc_ab_share_pack_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ab_share_pack_mtrl_alpha;
        public static final int abc_action_bar_item_background_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_action_bar_item_background_material;
        public static final int abc_btn_borderless_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_btn_borderless_material;
        public static final int abc_btn_check_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_btn_check_material;
        public static final int abc_btn_check_to_on_mtrl_000 = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_btn_check_to_on_mtrl_000;
        public static final int abc_btn_check_to_on_mtrl_015 = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_btn_check_to_on_mtrl_015;
        public static final int abc_btn_colored_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_btn_colored_material;
        public static final int abc_btn_default_mtrl_shape = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_btn_default_mtrl_shape;
        public static final int abc_btn_radio_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_btn_radio_material;
        public static final int abc_btn_radio_to_on_mtrl_000 = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_btn_radio_to_on_mtrl_000;
        public static final int abc_btn_radio_to_on_mtrl_015 = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_btn_radio_to_on_mtrl_015;
        public static final int abc_btn_switch_to_on_mtrl_00001 = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_btn_switch_to_on_mtrl_00001;
        public static final int abc_btn_switch_to_on_mtrl_00012 = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_btn_switch_to_on_mtrl_00012;
        public static final int abc_cab_background_internal_bg = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_cab_background_internal_bg;
        public static final int abc_cab_background_top_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_cab_background_top_material;
        public static final int abc_cab_background_top_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_cab_background_top_mtrl_alpha;
        public static final int abc_control_background_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_control_background_material;
        public static final int abc_dialog_material_background = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_dialog_material_background;
        public static final int abc_edit_text_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_edit_text_material;
        public static final int abc_ic_ab_back_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_ab_back_material;
        public static final int abc_ic_arrow_drop_right_black_24dp = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_arrow_drop_right_black_24dp;
        public static final int abc_ic_clear_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_clear_material;
        public static final int abc_ic_commit_search_api_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_commit_search_api_mtrl_alpha;
        public static final int abc_ic_go_search_api_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_go_search_api_material;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
        public static final int abc_ic_menu_cut_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_menu_cut_mtrl_alpha;
        public static final int abc_ic_menu_overflow_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_menu_overflow_material;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
        public static final int abc_ic_menu_selectall_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_menu_selectall_mtrl_alpha;
        public static final int abc_ic_menu_share_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_menu_share_mtrl_alpha;
        public static final int abc_ic_search_api_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_search_api_material;
        public static final int abc_ic_star_black_16dp = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_star_black_16dp;
        public static final int abc_ic_star_black_36dp = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_star_black_36dp;
        public static final int abc_ic_star_black_48dp = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_star_black_48dp;
        public static final int abc_ic_star_half_black_16dp = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_star_half_black_16dp;
        public static final int abc_ic_star_half_black_36dp = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_star_half_black_36dp;
        public static final int abc_ic_star_half_black_48dp = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_star_half_black_48dp;
        public static final int abc_ic_voice_search_api_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ic_voice_search_api_material;
        public static final int abc_item_background_holo_dark = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_item_background_holo_dark;
        public static final int abc_item_background_holo_light = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_item_background_holo_light;
        public static final int abc_list_divider_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_list_divider_material;
        public static final int abc_list_divider_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_list_divider_mtrl_alpha;
        public static final int abc_list_focused_holo = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_list_focused_holo;
        public static final int abc_list_longpressed_holo = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_list_longpressed_holo;
        public static final int abc_list_pressed_holo_dark = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_list_pressed_holo_dark;
        public static final int abc_list_pressed_holo_light = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_list_pressed_holo_light;
        public static final int abc_list_selector_background_transition_holo_dark = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_list_selector_background_transition_holo_dark;
        public static final int abc_list_selector_background_transition_holo_light = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_list_selector_background_transition_holo_light;
        public static final int abc_list_selector_disabled_holo_dark = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_list_selector_disabled_holo_dark;
        public static final int abc_list_selector_disabled_holo_light = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_list_selector_disabled_holo_light;
        public static final int abc_list_selector_holo_dark = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_list_selector_holo_dark;
        public static final int abc_list_selector_holo_light = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_list_selector_holo_light;
        public static final int abc_menu_hardkey_panel_mtrl_mult = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_menu_hardkey_panel_mtrl_mult;
        public static final int abc_popup_background_mtrl_mult = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_popup_background_mtrl_mult;
        public static final int abc_ratingbar_indicator_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ratingbar_indicator_material;
        public static final int abc_ratingbar_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ratingbar_material;
        public static final int abc_ratingbar_small_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_ratingbar_small_material;
        public static final int abc_scrubber_control_off_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_scrubber_control_off_mtrl_alpha;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
        public static final int abc_scrubber_primary_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_scrubber_primary_mtrl_alpha;
        public static final int abc_scrubber_track_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_scrubber_track_mtrl_alpha;
        public static final int abc_seekbar_thumb_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_seekbar_thumb_material;
        public static final int abc_seekbar_tick_mark_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_seekbar_tick_mark_material;
        public static final int abc_seekbar_track_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_seekbar_track_material;
        public static final int abc_spinner_mtrl_am_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_spinner_mtrl_am_alpha;
        public static final int abc_spinner_textfield_background_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_spinner_textfield_background_material;
        public static final int abc_switch_thumb_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_switch_thumb_material;
        public static final int abc_switch_track_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_switch_track_mtrl_alpha;
        public static final int abc_tab_indicator_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_tab_indicator_material;
        public static final int abc_tab_indicator_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_tab_indicator_mtrl_alpha;
        public static final int abc_text_cursor_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_text_cursor_material;
        public static final int abc_text_select_handle_left_mtrl_dark = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_text_select_handle_left_mtrl_dark;
        public static final int abc_text_select_handle_left_mtrl_light = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_text_select_handle_left_mtrl_light;
        public static final int abc_text_select_handle_middle_mtrl_dark = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_text_select_handle_middle_mtrl_dark;
        public static final int abc_text_select_handle_middle_mtrl_light = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_text_select_handle_middle_mtrl_light;
        public static final int abc_text_select_handle_right_mtrl_dark = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_text_select_handle_right_mtrl_dark;
        public static final int abc_text_select_handle_right_mtrl_light = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_text_select_handle_right_mtrl_light;
        public static final int abc_textfield_activated_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_textfield_activated_mtrl_alpha;
        public static final int abc_textfield_default_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_textfield_default_mtrl_alpha;
        public static final int abc_textfield_search_activated_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_textfield_search_activated_mtrl_alpha;
        public static final int abc_textfield_search_default_mtrl_alpha = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_textfield_search_default_mtrl_alpha;
        public static final int abc_textfield_search_material = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_textfield_search_material;
        public static final int abc_vector_test = com.huawei.hms.support.api.drmclientsdk2.R.drawable.abc_vector_test;
        public static final int notification_action_background = com.huawei.hms.support.api.drmclientsdk2.R.drawable.notification_action_background;
        public static final int notification_bg = com.huawei.hms.support.api.drmclientsdk2.R.drawable.notification_bg;
        public static final int notification_bg_low = com.huawei.hms.support.api.drmclientsdk2.R.drawable.notification_bg_low;
        public static final int notification_bg_low_normal = com.huawei.hms.support.api.drmclientsdk2.R.drawable.notification_bg_low_normal;
        public static final int notification_bg_low_pressed = com.huawei.hms.support.api.drmclientsdk2.R.drawable.notification_bg_low_pressed;
        public static final int notification_bg_normal = com.huawei.hms.support.api.drmclientsdk2.R.drawable.notification_bg_normal;
        public static final int notification_bg_normal_pressed = com.huawei.hms.support.api.drmclientsdk2.R.drawable.notification_bg_normal_pressed;
        public static final int notification_icon_background = com.huawei.hms.support.api.drmclientsdk2.R.drawable.notification_icon_background;
        public static final int notification_template_icon_bg = com.huawei.hms.support.api.drmclientsdk2.R.drawable.notification_template_icon_bg;
        public static final int notification_template_icon_low_bg = com.huawei.hms.support.api.drmclientsdk2.R.drawable.notification_template_icon_low_bg;
        public static final int notification_tile_bg = com.huawei.hms.support.api.drmclientsdk2.R.drawable.notification_tile_bg;
        public static final int notify_panel_notification_icon_bg = com.huawei.hms.support.api.drmclientsdk2.R.drawable.notify_panel_notification_icon_bg;
        public static final int tooltip_frame_dark = com.huawei.hms.support.api.drmclientsdk2.R.drawable.tooltip_frame_dark;
        public static final int tooltip_frame_light = com.huawei.hms.support.api.drmclientsdk2.R.drawable.tooltip_frame_light;
    }

    public static final class attr {
        public static final int actionBarDivider = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionBarDivider;
        public static final int actionBarItemBackground = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionBarItemBackground;
        public static final int actionBarPopupTheme = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionBarPopupTheme;
        public static final int actionBarSize = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionBarSize;
        public static final int actionBarSplitStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionBarSplitStyle;
        public static final int actionBarStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionBarStyle;
        public static final int actionBarTabBarStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionBarTabBarStyle;
        public static final int actionBarTabStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionBarTabStyle;
        public static final int actionBarTabTextStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionBarTabTextStyle;
        public static final int actionBarTheme = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionBarTheme;
        public static final int actionBarWidgetTheme = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionBarWidgetTheme;
        public static final int actionButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionButtonStyle;
        public static final int actionDropDownStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionDropDownStyle;
        public static final int actionLayout = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionLayout;
        public static final int actionMenuTextAppearance = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionMenuTextAppearance;
        public static final int actionMenuTextColor = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionMenuTextColor;
        public static final int actionModeBackground = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionModeBackground;
        public static final int actionModeCloseButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionModeCloseButtonStyle;
        public static final int actionModeCloseDrawable = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionModeCloseDrawable;
        public static final int actionModeCopyDrawable = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionModeCopyDrawable;
        public static final int actionModeCutDrawable = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionModeCutDrawable;
        public static final int actionModeFindDrawable = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionModeFindDrawable;
        public static final int actionModePasteDrawable = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionModePasteDrawable;
        public static final int actionModePopupWindowStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionModePopupWindowStyle;
        public static final int actionModeSelectAllDrawable = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionModeSelectAllDrawable;
        public static final int actionModeShareDrawable = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionModeShareDrawable;
        public static final int actionModeSplitBackground = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionModeSplitBackground;
        public static final int actionModeStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionModeStyle;
        public static final int actionModeWebSearchDrawable = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionModeWebSearchDrawable;
        public static final int actionOverflowButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionOverflowButtonStyle;
        public static final int actionOverflowMenuStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionOverflowMenuStyle;
        public static final int actionProviderClass = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionProviderClass;
        public static final int actionViewClass = com.huawei.hms.support.api.drmclientsdk2.R.attr.actionViewClass;
        public static final int activityChooserViewStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.activityChooserViewStyle;
        public static final int alertDialogButtonGroupStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.alertDialogButtonGroupStyle;
        public static final int alertDialogCenterButtons = com.huawei.hms.support.api.drmclientsdk2.R.attr.alertDialogCenterButtons;
        public static final int alertDialogStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.alertDialogStyle;
        public static final int alertDialogTheme = com.huawei.hms.support.api.drmclientsdk2.R.attr.alertDialogTheme;
        public static final int allowStacking = com.huawei.hms.support.api.drmclientsdk2.R.attr.allowStacking;
        public static final int alpha = com.huawei.hms.support.api.drmclientsdk2.R.attr.alpha;
        public static final int alphabeticModifiers = com.huawei.hms.support.api.drmclientsdk2.R.attr.alphabeticModifiers;
        public static final int arrowHeadLength = com.huawei.hms.support.api.drmclientsdk2.R.attr.arrowHeadLength;
        public static final int arrowShaftLength = com.huawei.hms.support.api.drmclientsdk2.R.attr.arrowShaftLength;
        public static final int autoCompleteTextViewStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.autoCompleteTextViewStyle;
        public static final int autoSizeMaxTextSize = com.huawei.hms.support.api.drmclientsdk2.R.attr.autoSizeMaxTextSize;
        public static final int autoSizeMinTextSize = com.huawei.hms.support.api.drmclientsdk2.R.attr.autoSizeMinTextSize;
        public static final int autoSizePresetSizes = com.huawei.hms.support.api.drmclientsdk2.R.attr.autoSizePresetSizes;
        public static final int autoSizeStepGranularity = com.huawei.hms.support.api.drmclientsdk2.R.attr.autoSizeStepGranularity;
        public static final int autoSizeTextType = com.huawei.hms.support.api.drmclientsdk2.R.attr.autoSizeTextType;
        public static final int background = com.huawei.hms.support.api.drmclientsdk2.R.attr.background;
        public static final int backgroundSplit = com.huawei.hms.support.api.drmclientsdk2.R.attr.backgroundSplit;
        public static final int backgroundStacked = com.huawei.hms.support.api.drmclientsdk2.R.attr.backgroundStacked;
        public static final int backgroundTint = com.huawei.hms.support.api.drmclientsdk2.R.attr.backgroundTint;
        public static final int backgroundTintMode = com.huawei.hms.support.api.drmclientsdk2.R.attr.backgroundTintMode;
        public static final int barLength = com.huawei.hms.support.api.drmclientsdk2.R.attr.barLength;
        public static final int borderlessButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.borderlessButtonStyle;
        public static final int buttonBarButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.buttonBarButtonStyle;
        public static final int buttonBarNegativeButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.buttonBarNegativeButtonStyle;
        public static final int buttonBarNeutralButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.buttonBarNeutralButtonStyle;
        public static final int buttonBarPositiveButtonStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.buttonBarPositiveButtonStyle;
        public static final int buttonBarStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.buttonBarStyle;
        public static final int buttonGravity = com.huawei.hms.support.api.drmclientsdk2.R.attr.buttonGravity;
        public static final int buttonIconDimen = com.huawei.hms.support.api.drmclientsdk2.R.attr.buttonIconDimen;
        public static final int buttonPanelSideLayout = com.huawei.hms.support.api.drmclientsdk2.R.attr.buttonPanelSideLayout;
        public static final int buttonStyle = com.huawei.hms.support.api.drmclientsdk2.R.attr.buttonStyle;
        public static final int buttonStyleSmall = com.huawei.hms.support.api.drmclientsdk2.R.attr.buttonStyleSmall;
        public static final int buttonTint = com.huawei.hms.support.api.drmclientsdk2.R.attr.buttonTint;
        public static final int buttonTintMode = com.huawei.hms.support.api.drmclientsdk2.R.attr.buttonTintMode;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = com.huawei.hms.support.api.drmclientsdk2.R.bool.abc_action_bar_embed_tabs;
        public static final int abc_allow_stacked_button_bar = com.huawei.hms.support.api.drmclientsdk2.R.bool.abc_allow_stacked_button_bar;
        public static final int abc_config_actionMenuItemAllCaps = com.huawei.hms.support.api.drmclientsdk2.R.bool.abc_config_actionMenuItemAllCaps;
    }

    public static final class color {
        public static final int abc_background_cache_hint_selector_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_background_cache_hint_selector_material_dark;
        public static final int abc_background_cache_hint_selector_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_background_cache_hint_selector_material_light;
        public static final int abc_btn_colored_borderless_text_material = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_btn_colored_borderless_text_material;
        public static final int abc_btn_colored_text_material = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_btn_colored_text_material;
        public static final int abc_color_highlight_material = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_color_highlight_material;
        public static final int abc_hint_foreground_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_hint_foreground_material_dark;
        public static final int abc_hint_foreground_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_hint_foreground_material_light;
        public static final int abc_input_method_navigation_guard = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_input_method_navigation_guard;
        public static final int abc_primary_text_disable_only_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_primary_text_disable_only_material_dark;
        public static final int abc_primary_text_disable_only_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_primary_text_disable_only_material_light;
        public static final int abc_primary_text_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_primary_text_material_dark;
        public static final int abc_primary_text_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_primary_text_material_light;
        public static final int abc_search_url_text = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_search_url_text;
        public static final int abc_search_url_text_normal = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_search_url_text_normal;
        public static final int abc_search_url_text_pressed = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_search_url_text_pressed;
        public static final int abc_search_url_text_selected = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_search_url_text_selected;
        public static final int abc_secondary_text_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_secondary_text_material_dark;
        public static final int abc_secondary_text_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_secondary_text_material_light;
        public static final int abc_tint_btn_checkable = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_tint_btn_checkable;
        public static final int abc_tint_default = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_tint_default;
        public static final int abc_tint_edittext = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_tint_edittext;
        public static final int abc_tint_seek_thumb = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_tint_seek_thumb;
        public static final int abc_tint_spinner = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_tint_spinner;
        public static final int abc_tint_switch_track = com.huawei.hms.support.api.drmclientsdk2.R.color.abc_tint_switch_track;
        public static final int accent_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.accent_material_dark;
        public static final int accent_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.accent_material_light;
        public static final int background_floating_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.background_floating_material_dark;
        public static final int background_floating_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.background_floating_material_light;
        public static final int background_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.background_material_dark;
        public static final int background_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.background_material_light;
        public static final int bright_foreground_disabled_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.bright_foreground_disabled_material_dark;
        public static final int bright_foreground_disabled_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.bright_foreground_disabled_material_light;
        public static final int bright_foreground_inverse_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.bright_foreground_inverse_material_dark;
        public static final int bright_foreground_inverse_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.bright_foreground_inverse_material_light;
        public static final int bright_foreground_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.bright_foreground_material_dark;
        public static final int bright_foreground_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.bright_foreground_material_light;
        public static final int button_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.button_material_dark;
        public static final int button_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.button_material_light;
        public static final int dim_foreground_disabled_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.dim_foreground_disabled_material_dark;
        public static final int dim_foreground_disabled_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.dim_foreground_disabled_material_light;
        public static final int dim_foreground_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.dim_foreground_material_dark;
        public static final int dim_foreground_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.dim_foreground_material_light;
        public static final int error_color_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.error_color_material_dark;
        public static final int error_color_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.error_color_material_light;
        public static final int foreground_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.foreground_material_dark;
        public static final int foreground_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.foreground_material_light;
        public static final int highlighted_text_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.highlighted_text_material_dark;
        public static final int highlighted_text_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.highlighted_text_material_light;
        public static final int material_blue_grey_800 = com.huawei.hms.support.api.drmclientsdk2.R.color.material_blue_grey_800;
        public static final int material_blue_grey_900 = com.huawei.hms.support.api.drmclientsdk2.R.color.material_blue_grey_900;
        public static final int material_blue_grey_950 = com.huawei.hms.support.api.drmclientsdk2.R.color.material_blue_grey_950;
        public static final int material_deep_teal_200 = com.huawei.hms.support.api.drmclientsdk2.R.color.material_deep_teal_200;
        public static final int material_deep_teal_500 = com.huawei.hms.support.api.drmclientsdk2.R.color.material_deep_teal_500;
        public static final int material_grey_100 = com.huawei.hms.support.api.drmclientsdk2.R.color.material_grey_100;
        public static final int material_grey_300 = com.huawei.hms.support.api.drmclientsdk2.R.color.material_grey_300;
        public static final int material_grey_50 = com.huawei.hms.support.api.drmclientsdk2.R.color.material_grey_50;
        public static final int material_grey_600 = com.huawei.hms.support.api.drmclientsdk2.R.color.material_grey_600;
        public static final int material_grey_800 = com.huawei.hms.support.api.drmclientsdk2.R.color.material_grey_800;
        public static final int material_grey_850 = com.huawei.hms.support.api.drmclientsdk2.R.color.material_grey_850;
        public static final int material_grey_900 = com.huawei.hms.support.api.drmclientsdk2.R.color.material_grey_900;
        public static final int notification_action_color_filter = com.huawei.hms.support.api.drmclientsdk2.R.color.notification_action_color_filter;
        public static final int notification_icon_bg_color = com.huawei.hms.support.api.drmclientsdk2.R.color.notification_icon_bg_color;
        public static final int primary_dark_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.primary_dark_material_dark;
        public static final int primary_dark_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.primary_dark_material_light;
        public static final int primary_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.primary_material_dark;
        public static final int primary_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.primary_material_light;
        public static final int primary_text_default_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.primary_text_default_material_dark;
        public static final int primary_text_default_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.primary_text_default_material_light;
        public static final int primary_text_disabled_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.primary_text_disabled_material_dark;
        public static final int primary_text_disabled_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.primary_text_disabled_material_light;
        public static final int ripple_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.ripple_material_dark;
        public static final int ripple_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.ripple_material_light;
        public static final int secondary_text_default_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.secondary_text_default_material_dark;
        public static final int secondary_text_default_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.secondary_text_default_material_light;
        public static final int secondary_text_disabled_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.secondary_text_disabled_material_dark;
        public static final int secondary_text_disabled_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.secondary_text_disabled_material_light;
        public static final int switch_thumb_disabled_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.switch_thumb_disabled_material_dark;
        public static final int switch_thumb_disabled_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.switch_thumb_disabled_material_light;
        public static final int switch_thumb_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.switch_thumb_material_dark;
        public static final int switch_thumb_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.switch_thumb_material_light;
        public static final int switch_thumb_normal_material_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.switch_thumb_normal_material_dark;
        public static final int switch_thumb_normal_material_light = com.huawei.hms.support.api.drmclientsdk2.R.color.switch_thumb_normal_material_light;
        public static final int tooltip_background_dark = com.huawei.hms.support.api.drmclientsdk2.R.color.tooltip_background_dark;
        public static final int tooltip_background_light = com.huawei.hms.support.api.drmclientsdk2.R.color.tooltip_background_light;
    }
}
