package com.huawei.wisesecurity.drm.baselibrary;

/**
 *  定义资源
 *
 */
public final class R
{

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

    public static final class style
    {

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
}
