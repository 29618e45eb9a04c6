package com.huawei.wisesecurity.drm.baselibrary;

public final class R {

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
}
