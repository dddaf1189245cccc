package de.rendavia.mobility.common.compose.webview;

public final class R {

  public static final class attr {

    public static int alpha = 2130968644;

    public static int font = 2130969851;

    public static int fontProviderAuthority = 2130969853;

    public static int fontProviderCerts = 2130969854;

    public static int fontProviderFetchStrategy = 2130969856;

    public static int fontProviderFetchTimeout = 2130969857;

    public static int fontProviderPackage = 2130969858;

    public static int fontProviderQuery = 2130969859;

    public static int fontProviderSystemFontFamily = 2130969860;

    public static int fontStyle = 2130969861;

    public static int fontVariationSettings = 2130969862;

    public static int fontWeight = 2130969863;

    public static int lStar = 2130970047;

    public static int nestedScrollViewStyle = 2130970356;

    public static int queryPatterns = 2130970471;

    public static int shortcutMatchRequired = 2130970568;

    public static int ttcIndex = 2130970950;
  }

  public static final class color {

    public static int androidx_core_ripple_material_light = 2131099675;

    public static int androidx_core_secondary_text_default_material_light = 2131099676;

    public static int call_notification_answer_color = 2131099693;

    public static int call_notification_decline_color = 2131099694;

    public static int notification_action_color_filter = 2131100955;

    public static int notification_icon_bg_color = 2131100956;

    public static int vector_tint_color = 2131100997;

    public static int vector_tint_theme_color = 2131100998;
  }

  public static final class dimen {

    public static int compat_button_inset_horizontal_material = 2131165290;

    public static int compat_button_inset_vertical_material = 2131165291;

    public static int compat_button_padding_horizontal_material = 2131165292;

    public static int compat_button_padding_vertical_material = 2131165293;

    public static int compat_control_corner_material = 2131165294;

    public static int compat_notification_large_icon_max_height = 2131165295;

    public static int compat_notification_large_icon_max_width = 2131165296;

    public static int notification_action_icon_size = 2131166430;

    public static int notification_action_text_size = 2131166431;

    public static int notification_big_circle_margin = 2131166432;

    public static int notification_content_margin_start = 2131166433;

    public static int notification_large_icon_height = 2131166434;

    public static int notification_large_icon_width = 2131166435;

    public static int notification_main_column_padding_top = 2131166436;

    public static int notification_media_narrow_margin = 2131166437;

    public static int notification_right_icon_size = 2131166438;

    public static int notification_right_side_padding_top = 2131166439;

    public static int notification_small_icon_background_padding = 2131166440;

    public static int notification_small_icon_size_as_large = 2131166441;

    public static int notification_subtext_size = 2131166442;

    public static int notification_top_pad = 2131166443;

    public static int notification_top_pad_large_text = 2131166444;
  }

  public static final class drawable {

    public static int ic_call_answer = 2131232652;

    public static int ic_call_answer_low = 2131232653;

    public static int ic_call_answer_video = 2131232654;

    public static int ic_call_answer_video_low = 2131232655;

    public static int ic_call_decline = 2131232656;

    public static int ic_call_decline_low = 2131232657;

    public static int notification_action_background = 2131232797;

    public static int notification_bg = 2131232798;

    public static int notification_bg_low = 2131232799;

    public static int notification_bg_low_normal = 2131232800;

    public static int notification_bg_low_pressed = 2131232801;

    public static int notification_bg_normal = 2131232802;

    public static int notification_bg_normal_pressed = 2131232803;

    public static int notification_icon_background = 2131232804;

    public static int notification_oversize_large_icon_bg = 2131232805;

    public static int notification_template_icon_bg = 2131232806;

    public static int notification_template_icon_low_bg = 2131232807;

    public static int notification_tile_bg = 2131232808;

    public static int notify_panel_notification_icon_bg = 2131232809;
  }

  public static final class id {

    public static int accessibility_action_clickable_span = 2131427349;

    public static int accessibility_custom_action_0 = 2131427353;

    public static int accessibility_custom_action_1 = 2131427354;

    public static int accessibility_custom_action_10 = 2131427355;

    public static int accessibility_custom_action_11 = 2131427356;

    public static int accessibility_custom_action_12 = 2131427357;

    public static int accessibility_custom_action_13 = 2131427358;

    public static int accessibility_custom_action_14 = 2131427359;

    public static int accessibility_custom_action_15 = 2131427360;

    public static int accessibility_custom_action_16 = 2131427361;

    public static int accessibility_custom_action_17 = 2131427362;

    public static int accessibility_custom_action_18 = 2131427363;

    public static int accessibility_custom_action_19 = 2131427364;

    public static int accessibility_custom_action_2 = 2131427365;

    public static int accessibility_custom_action_20 = 2131427366;

    public static int accessibility_custom_action_21 = 2131427367;

    public static int accessibility_custom_action_22 = 2131427368;

    public static int accessibility_custom_action_23 = 2131427369;

    public static int accessibility_custom_action_24 = 2131427370;

    public static int accessibility_custom_action_25 = 2131427371;

    public static int accessibility_custom_action_26 = 2131427372;

    public static int accessibility_custom_action_27 = 2131427373;

    public static int accessibility_custom_action_28 = 2131427374;

    public static int accessibility_custom_action_29 = 2131427375;

    public static int accessibility_custom_action_3 = 2131427376;

    public static int accessibility_custom_action_30 = 2131427377;

    public static int accessibility_custom_action_31 = 2131427378;

    public static int accessibility_custom_action_4 = 2131427379;

    public static int accessibility_custom_action_5 = 2131427380;

    public static int accessibility_custom_action_6 = 2131427381;

    public static int accessibility_custom_action_7 = 2131427382;

    public static int accessibility_custom_action_8 = 2131427383;

    public static int accessibility_custom_action_9 = 2131427384;

    public static int action_container = 2131427406;

    public static int action_divider = 2131427411;

    public static int action_image = 2131427412;

    public static int action_text = 2131427420;

    public static int actions = 2131427421;

    public static int androidx_compose_ui_view_composition_context = 2131427494;

    public static int async = 2131427503;

    public static int blocking = 2131427549;

    public static int chronometer = 2131427813;

    public static int compose_view_saveable_id_tag = 2131427837;

    public static int consume_window_insets_tag = 2131427877;

    public static int dialog_button = 2131427961;

    public static int edit_text_id = 2131428029;

    public static int forever = 2131428236;

    public static int hide_graphics_layer_in_inspector_tag = 2131428313;

    public static int hide_ime_id = 2131428314;

    public static int hide_in_inspector_tag = 2131428315;

    public static int icon = 2131428337;

    public static int icon_group = 2131428341;

    public static int info = 2131428420;

    public static int inspection_slot_table_set = 2131428438;

    public static int italic = 2131428444;

    public static int line1 = 2131428477;

    public static int line3 = 2131428478;

    public static int normal = 2131428835;

    public static int notification_background = 2131428838;

    public static int notification_main_column = 2131428839;

    public static int notification_main_column_container = 2131428840;

    public static int report_drawn = 2131429059;

    public static int right_icon = 2131429068;

    public static int right_side = 2131429069;

    public static int tag_accessibility_actions = 2131429296;

    public static int tag_accessibility_clickable_spans = 2131429297;

    public static int tag_accessibility_heading = 2131429298;

    public static int tag_accessibility_pane_title = 2131429299;

    public static int tag_on_apply_window_listener = 2131429310;

    public static int tag_on_receive_content_listener = 2131429311;

    public static int tag_on_receive_content_mime_types = 2131429312;

    public static int tag_screen_reader_focusable = 2131429317;

    public static int tag_state_description = 2131429318;

    public static int tag_transition_group = 2131429323;

    public static int tag_unhandled_key_event_manager = 2131429324;

    public static int tag_unhandled_key_listeners = 2131429325;

    public static int tag_window_insets_animation_callback = 2131429326;

    public static int text = 2131429343;

    public static int text2 = 2131429344;

    public static int time = 2131429789;

    public static int title = 2131429791;

    public static int view_tree_disjoint_parent = 2131429976;

    public static int view_tree_lifecycle_owner = 2131429977;

    public static int view_tree_on_back_pressed_dispatcher_owner = 2131429978;

    public static int view_tree_saved_state_registry_owner = 2131429979;

    public static int view_tree_view_model_store_owner = 2131429980;

    public static int wrapped_composition_tag = 2131430018;
  }

  public static final class integer {

    public static int status_bar_notification_info_maxnum = 2131492981;
  }

  public static final class layout {

    public static int custom_dialog = 2131624033;

    public static int ime_base_split_test_activity = 2131624534;

    public static int ime_secondary_split_test_activity = 2131624535;

    public static int notification_action = 2131624602;

    public static int notification_action_tombstone = 2131624603;

    public static int notification_template_custom_big = 2131624610;

    public static int notification_template_icon_group = 2131624611;

    public static int notification_template_part_chronometer = 2131624615;

    public static int notification_template_part_time = 2131624616;
  }

  public static final class string {

    public static int autofill = 2132082757;

    public static int call_notification_answer_action = 2132082769;

    public static int call_notification_answer_video_action = 2132082770;

    public static int call_notification_decline_action = 2132082771;

    public static int call_notification_hang_up_action = 2132082772;

    public static int call_notification_incoming_text = 2132082773;

    public static int call_notification_ongoing_text = 2132082774;

    public static int call_notification_screening_text = 2132082775;

    public static int close_drawer = 2132082811;

    public static int close_sheet = 2132082812;

    public static int default_error_message = 2132082857;

    public static int default_popup_window_title = 2132082858;

    public static int dropdown_menu = 2132082871;

    public static int in_progress = 2132084831;

    public static int indeterminate = 2132084832;

    public static int navigation_menu = 2132085092;

    public static int not_selected = 2132085110;

    public static int range_end = 2132086866;

    public static int range_start = 2132086867;

    public static int selected = 2132086874;

    public static int snackbar_pane_title = 2132086895;

    public static int state_empty = 2132086899;

    public static int state_off = 2132086902;

    public static int state_on = 2132086904;

    public static int status_bar_notification_info_overflow = 2132086907;

    public static int switch_role = 2132086921;

    public static int tab = 2132086922;

    public static int template_percent = 2132086924;
  }

  public static final class style {

    public static int DialogWindowTheme = 2132148542;

    public static int FloatingDialogTheme = 2132148747;

    public static int FloatingDialogWindowTheme = 2132148748;

    public static int TextAppearance_Compat_Notification = 2132149283;

    public static int TextAppearance_Compat_Notification_Info = 2132149284;

    public static int TextAppearance_Compat_Notification_Line2 = 2132149286;

    public static int TextAppearance_Compat_Notification_Time = 2132149289;

    public static int TextAppearance_Compat_Notification_Title = 2132149291;

    public static int Widget_Compat_NotificationActionContainer = 2132149679;

    public static int Widget_Compat_NotificationActionText = 2132149680;
  }

  public static final class styleable {

    public static int[] Capability = { 2130970471, 2130970568 };

    public static int Capability_queryPatterns = 0;

    public static int Capability_shortcutMatchRequired = 1;

    public static int[] ColorStateListItem = { 16843173, 16843551, 16844359, 2130968644, 2130970047 };

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int[] FontFamily = { 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860 };

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969851, 2130969861, 2130969862, 2130969863, 2130970950 };

    public static int FontFamilyFont_android_font = 0;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int[] GradientColor = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    public static int[] GradientColorItem = { 16843173, 16844052 };

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;
  }
}
