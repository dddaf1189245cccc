/*
 * Holds int constants grouped into static nested classes, one class per kind such as layout,
 * string, id and drawable, each read as R2.kind.name, for example R2.string.ok. Every field in
 * every group is a public static final int set to 0, so no two constants differ in value and only
 * the qualified name tells them apart. Each initializer is a constant expression, so javac copies
 * the literal into any class that reads it, and a change here reaches readers only once they are
 * recompiled. R2 reads or writes none of its own fields, and it holds no mutable state and needs
 * no call order.
 */
package com.siemens.sdk.flow;

/**
 * Declared final, so no class can extend it. It declares no constructor, so Java supplies a public
 * no-argument one, yet every member is static and is reached through the class name with no
 * instance. Each nested class is also final and static, so R2.layout.poi_item needs no outer R2
 * object.
 */
public final class R2 {
    /**
     * The two constants here, adSize and adUnitId, are both 0. They compare equal to each other
     * and to every other field in R2, so code that branches on which attr int it was handed cannot
     * tell these apart by value. The blank line before the closing brace has no effect.
     */
    public static final class attr {
        public static final int adSize = 0;
        public static final int adUnitId = 0;

    }
    /**
     * Twenty-four constants, each an int equal to 0. The class name bool does not make them
     * booleans: a line such as if (R2.bool.setting_trm_enabled) does not compile, because Java
     * allows no implicit int-to-boolean conversion. Any test needs an explicit comparison, and
     * R2.bool.setting_trm_enabled != 0 evaluates to false for this field and for each of its
     * neighbours.
     */
    public static final class bool {
        public static final int setting_trm_allow_external_uid = 0;
        public static final int setting_trm_chat_enabled = 0;
        /**
         * Worked example of inlining: a class that stores int x = R2.bool.setting_trm_enabled gets
         * the literal 0 written into its own bytecode. If this initializer were later changed to
         * 7, that class would keep reading 0 until it was rebuilt, because javac does not emit a
         * field read for a constant variable.
         */
        public static final int setting_trm_enabled = 0;
        public static final int setting_trm_has_nearby = 0;
        public static final int setting_trm_has_ticketing = 0;
        public static final int setting_trm_include_home_region = 0;
        public static final int setting_trm_is_event_tracking = 0;
        public static final int setting_trm_is_test_app = 0;
        public static final int setting_trm_loyalty_campaigns_switch = 0;
        public static final int setting_trm_loyalty_switch = 0;
        public static final int setting_trm_loyalty_vouchers_switch = 0;
        public static final int setting_trm_next_gen = 0;
        public static final int setting_trm_poi_switch = 0;
        public static final int setting_trm_push_enabled = 0;
        public static final int setting_trm_use_ad_mob = 0;
        public static final int setting_trm_use_content_map = 0;
        public static final int setting_trm_use_drawer = 0;
        public static final int setting_trm_use_filter_sort_buttons = 0;
        public static final int setting_trm_use_gmap = 0;
        public static final int setting_trm_use_gps_proximity = 0;
        public static final int setting_trm_use_layout_2 = 0;
        public static final int setting_trm_use_loyalty_welcome_teaser = 0;
        public static final int setting_trm_use_only_nearest_beacon = 0;
        public static final int setting_trm_wake_on = 0;
    }
    /**
     * Twenty-seven int constants, all 0. Because they are compile-time constants they can serve as
     * switch case labels, but javac rejects two case labels with the same value, so at most one
     * field from this group, or from any group in R2, can appear as a label in a single switch.
     */
    public static final class color {
        public static final int campaign_detail_title = 0;
        public static final int colorAccent = 0;
        public static final int colorDiscount = 0;
        public static final int colorDiscountDisabled = 0;
        public static final int colorError = 0;
        public static final int colorFont = 0;
        public static final int colorFontInverted = 0;
        public static final int colorLoyaltyBackground = 0;
        public static final int colorLoyaltyBackgroundInverse = 0;
        public static final int colorLoyaltyText = 0;
        public static final int colorLoyaltyTextInverse = 0;
        public static final int colorMyDark = 0;
        public static final int colorMyDarkContrast = 0;
        /**
         * colorPrimaryDark on the next line is its own field and is not computed from
         * colorPrimary. Both are 0, so colorPrimary == colorPrimaryDark is true, and a lookup
         * table keyed by these two ints would hold one entry, not two.
         */
        public static final int colorPrimary = 0;
        public static final int colorPrimaryDark = 0;
        public static final int colorText = 0;
        public static final int colorTextInverse = 0;
        public static final int copyright_background = 0;
        public static final int fontColor = 0;
        public static final int fontColorBlue = 0;
        public static final int fontColorDemo = 0;
        public static final int fontColorGreyLight = 0;
        public static final int fontColorLight = 0;
        public static final int item_text_color = 0;
        public static final int trm_default_button = 0;
        public static final int trm_green_button = 0;
        public static final int trm_tab_selector = 0;
    }
    /**
     * Five int constants, each 0. All five are equal, so passing R2.anim.scale_up where
     * R2.anim.scale_down was meant still compiles and hands the receiver the very same int.
     */
    public static final class anim {
        public static final int list_anim = 0;
        public static final int scale_down = 0;
        public static final int scale_up = 0;
        /**
         * slide_bottom and slide_up on the next line are unrelated fields despite the shared
         * prefix. Declaration order inside a class has no effect on constant values, so reordering
         * these lines changes nothing a caller can observe.
         */
        public static final int slide_bottom = 0;
        public static final int slide_up = 0;
    }
    /**
     * The third largest group, with 171 int constants after id (429) and string (277), each 0.
     * Worked example: putting R2.drawable.ic_plus and R2.drawable.ic_minus as keys into a
     * java.util.HashMap<Integer, V> stores one entry, since both autobox to Integer 0 and the
     * second put replaces the first value.
     */
    public static final class drawable {
        public static final int app_icon = 0;
        public static final int background_1 = 0;
        public static final int background_loyalty_header = 0;
        public static final int banner_bg_him = 0;
        public static final int banner_bg_info = 0;
        public static final int banner_bg_marketing = 0;
        public static final int banner_bg_warning = 0;
        public static final int baseline_add_shopping_cart_24 = 0;
        public static final int baseline_arrow_forward_ios_24 = 0;
        public static final int baseline_bookmark_border_24 = 0;
        public static final int baseline_calendar_month_24 = 0;
        public static final int baseline_close_24 = 0;
        public static final int baseline_directions_24 = 0;
        public static final int baseline_discount_24 = 0;
        public static final int baseline_done_24 = 0;
        public static final int baseline_edit_24 = 0;
        public static final int baseline_filter_list_24 = 0;
        public static final int baseline_history_24 = 0;
        public static final int baseline_info_24 = 0;
        public static final int baseline_keyboard_arrow_down_24 = 0;
        public static final int baseline_keyboard_arrow_right_24 = 0;
        public static final int baseline_keyboard_arrow_up_24 = 0;
        public static final int baseline_keyboard_backspace_24 = 0;
        public static final int baseline_keyboard_double_arrow_right_24 = 0;
        public static final int baseline_location_on_24 = 0;
        public static final int baseline_map_24 = 0;
        public static final int baseline_menu_book_24 = 0;
        public static final int baseline_open_in_new_24 = 0;
        public static final int baseline_play_arrow_24 = 0;
        public static final int baseline_refresh_24 = 0;
        public static final int baseline_search_24 = 0;
        public static final int baseline_share_24 = 0;
        public static final int baseline_shopping_cart_24 = 0;
        public static final int baseline_star_24 = 0;
        public static final int baseline_star_border_24 = 0;
        public static final int border_amenity = 0;
        public static final int border_rounded = 0;
        public static final int border_rounded_no_stroke = 0;
        public static final int border_rounded_padding = 0;
        public static final int border_rounded_ripple = 0;
        public static final int border_rounded_top_half = 0;
        public static final int bottom_sheet_bg = 0;
        public static final int button_rectangle_tb = 0;
        public static final int button_rounded_narrow_tb = 0;
        public static final int button_rounded_tb = 0;
        public static final int campaign_audio_icon = 0;
        public static final int campaign_audio_icon_gray = 0;
        public static final int campaign_audio_icon_green = 0;
        public static final int campaign_shop_icon = 0;
        public static final int campaign_tts_icon = 0;
        public static final int campaign_tts_icon_green = 0;
        /**
         * The _old suffix is part of the identifier and nothing more. campaign_tts_icon_green_old
         * and campaign_tts_icon_green on the line above are two distinct fields holding the same
         * value, 0.
         */
        public static final int campaign_tts_icon_green_old = 0;
        public static final int campaign_tts_icon_old = 0;
        public static final int card_view_border = 0;
        public static final int con_gradient_transparency_vertical = 0;
        public static final int con_menu_feedback = 0;
        public static final int con_menu_feedback_active = 0;
        public static final int con_menu_feedback_active2 = 0;
        public static final int con_menu_feedback_inactive = 0;
        public static final int con_menu_feedback_inactive2 = 0;
        public static final int con_menu_info = 0;
        public static final int con_menu_info_active = 0;
        public static final int con_menu_info_inactive = 0;
        public static final int con_menu_loyalty = 0;
        public static final int con_menu_loyalty_active = 0;
        public static final int con_menu_loyalty_heart = 0;
        public static final int con_menu_loyalty_inactive = 0;
        public static final int con_menu_offer = 0;
        public static final int con_menu_offer_active = 0;
        public static final int con_menu_offer_inactive = 0;
        public static final int con_menu_profile_active = 0;
        public static final int con_menu_profile_inactive = 0;
        public static final int custom_input = 0;
        public static final int globe_icon = 0;
        public static final int globe_icon_gray = 0;
        public static final int hacon_logo = 0;
        public static final int haf_action_matrix_off = 0;
        public static final int haf_action_matrix_on = 0;
        public static final int ic_close = 0;
        public static final int ic_con_reward_blue = 0;
        public static final int ic_con_reward_blue_xl = 0;
        public static final int ic_delete_white = 0;
        public static final int ic_delete_white_can = 0;
        public static final int ic_delete_white_x = 0;
        public static final int ic_grid_btn_on = 0;
        public static final int ic_icon_black_back = 0;
        public static final int ic_icon_default_back = 0;
        public static final int ic_icon_white_back = 0;
        public static final int ic_link = 0;
        public static final int ic_link_gray = 0;
        public static final int ic_list_btn_on = 0;
        public static final int ic_map_bar_brown = 0;
        public static final int ic_map_bike_green = 0;
        public static final int ic_map_bus_red = 0;
        public static final int ic_map_cafe_blue = 0;
        public static final int ic_map_car_green = 0;
        public static final int ic_map_courtesy_cars_orange = 0;
        public static final int ic_map_info_green = 0;
        public static final int ic_map_institute_orange = 0;
        public static final int ic_map_leaf_green = 0;
        public static final int ic_map_masdar_blue = 0;
        public static final int ic_map_menu_petrol = 0;
        public static final int ic_map_news_red = 0;
        public static final int ic_map_offer_rose = 0;
        public static final int ic_map_office_green = 0;
        public static final int ic_map_poi_orange = 0;
        public static final int ic_map_prt_red = 0;
        public static final int ic_map_question_violet = 0;
        public static final int ic_map_restaurant_red = 0;
        public static final int ic_map_retail_green = 0;
        public static final int ic_map_rnd_violet = 0;
        public static final int ic_map_rss_gray = 0;
        public static final int ic_map_ship_blue = 0;
        public static final int ic_map_sub_blue = 0;
        public static final int ic_map_taxi_pink = 0;
        public static final int ic_map_train_violet = 0;
        public static final int ic_map_tram_red = 0;
        public static final int ic_menu_burger = 0;
        public static final int ic_menu_options = 0;
        public static final int ic_menu_profile = 0;
        public static final int ic_menu_submenu = 0;
        public static final int ic_menu_view_list = 0;
        public static final int ic_minus = 0;
        public static final int ic_nearby_btn_off = 0;
        public static final int ic_nearby_btn_on = 0;
        public static final int ic_plus = 0;
        public static final int ic_poi_btn = 0;
        public static final int icon_loading = 0;
        public static final int icon_nextgen_filter = 0;
        public static final int info_type_info = 0;
        public static final int info_type_rate = 0;
        public static final int info_type_vote = 0;
        public static final int loyalty_welcome_teaser_de = 0;
        public static final int loyalty_welcome_teaser_en = 0;
        public static final int map_dark = 0;
        public static final int map_light = 0;
        /**
         * drawable.mapbox_tooltip shares its simple name with layout.mapbox_tooltip. The names do
         * not clash because each lives in its own nested class, and R2.drawable.mapbox_tooltip ==
         * R2.layout.mapbox_tooltip is true since both are 0. A static import of both would make
         * the bare name ambiguous at the point of use.
         */
        public static final int mapbox_tooltip = 0;
        public static final int nextgen_coupon_icon = 0;
        public static final int nextgen_events_empty = 0;
        public static final int outline_check_white_18 = 0;
        /**
         * The numbers 18, 24, 36 and 48 at the ends of these four names are text in the
         * identifiers, not values. Each field holds 0, so sorting the four by value gives no
         * order, and outline_check_white_48 - outline_check_white_18 is 0, not 30.
         */
        public static final int outline_check_white_24 = 0;
        public static final int outline_check_white_36 = 0;
        public static final int outline_check_white_48 = 0;
        public static final int pause_37 = 0;
        public static final int popup_border = 0;
        public static final int popup_border_rounded = 0;
        public static final int price_label = 0;
        public static final int prt_car = 0;
        public static final int qr_code = 0;
        public static final int round_button = 0;
        /**
         * roundbutton and round_button on the line above differ only by the underscore. Both exist
         * and both equal 0, so using one in place of the other still compiles and yields the
         * identical int.
         */
        public static final int roundbutton = 0;
        public static final int tbutton_off = 0;
        public static final int tbutton_on = 0;
        public static final int tbutton_selector = 0;
        public static final int trm_chat_bubble_operator = 0;
        public static final int trm_chat_bubble_user = 0;
        public static final int trm_menu_feedback = 0;
        public static final int trm_menu_feedback2 = 0;
        public static final int trm_menu_loyalty_heart = 0;
        public static final int voucher_active_gradient_background = 0;
        public static final int voucher_border = 0;
        public static final int voucher_empty_1 = 0;
        public static final int voucher_empty_2 = 0;
        public static final int voucher_empty_3 = 0;
        public static final int voucher_expired_gradient_background = 0;
        public static final int voucher_header = 0;
        public static final int voucher_ready_gradient_background = 0;
        public static final int you_tube_small = 0;
        public static final int you_tube_small_gray = 0;
        public static final int you_tube_small_gray_old = 0;
        public static final int you_tube_small_old = 0;
    }
    /**
     * Forty-four int constants, all 0. They are ints, not floats or measured sizes, so arithmetic
     * on them works on 0. For example R2.dimen.trm_margin_size_big * 2 +
     * R2.dimen.trm_margin_size_small gives 0, and dividing any int by one of them throws
     * ArithmeticException for division by zero.
     */
    public static final class dimen {
        public static final int banner_message_min_text_size = 0;
        public static final int banner_message_text_size = 0;
        public static final int banner_title_min_text_size = 0;
        public static final int banner_title_text_size = 0;
        public static final int border_round_icon_padding = 0;
        public static final int border_rounded_radius = 0;
        public static final int button_round_icon_padding = 0;
        public static final int button_round_icon_padding_horizontal = 0;
        public static final int button_round_icon_padding_narrow = 0;
        public static final int button_round_size_display_fragment = 0;
        public static final int button_round_stroke_width = 0;
        public static final int button_rounded_radius = 0;
        public static final int button_rounded_radius_big = 0;
        public static final int dim_overview_b_text_height = 0;
        public static final int dim_overview_b_text_height2 = 0;
        public static final int dim_trm_content_grid_horizontal_spacing = 0;
        public static final int dim_trm_content_grid_horizontal_spacing2 = 0;
        public static final int dim_trm_content_grid_padding = 0;
        public static final int dim_trm_content_grid_padding2 = 0;
        public static final int dim_trm_content_grid_vertical_spacing = 0;
        public static final int dim_trm_content_grid_vertical_spacing2 = 0;
        public static final int text_margin = 0;
        /**
         * text_margin_half is declared on its own and is not derived from text_margin. The
         * relation text_margin / 2 == text_margin_half holds here only because both are 0 and 0 /
         * 2 is 0; changing one initializer would not update the other.
         */
        public static final int text_margin_half = 0;
        public static final int trm_banner_margin = 0;
        public static final int trm_banner_padding = 0;
        public static final int trm_card_radius = 0;
        public static final int trm_card_radius_small = 0;
        public static final int trm_chat_message_radius = 0;
        public static final int trm_margin_size_big = 0;
        public static final int trm_margin_size_huge = 0;
        public static final int trm_margin_size_large = 0;
        public static final int trm_margin_size_micro = 0;
        public static final int trm_margin_size_mini = 0;
        public static final int trm_margin_size_monster = 0;
        public static final int trm_margin_size_monster2 = 0;
        public static final int trm_margin_size_normal = 0;
        public static final int trm_margin_size_small = 0;
        public static final int trm_text_size_big = 0;
        public static final int trm_text_size_huge = 0;
        public static final int trm_text_size_large = 0;
        public static final int trm_text_size_medium = 0;
        public static final int trm_text_size_micro = 0;
        public static final int trm_text_size_mini = 0;
        public static final int trm_text_size_small = 0;
    }
    /**
     * Ninety-eight int constants, each 0. Reading one, such as R2.layout.poi_item, does not cause
     * R2.layout to be initialized, because the Java rules exempt access to a constant variable
     * from triggering class initialization; the value comes straight from the reader's own
     * constant pool.
     */
    public static final class layout {
        public static final int activity_amenity_catering = 0;
        public static final int activity_campaign_detail2 = 0;
        public static final int activity_campaigns = 0;
        public static final int activity_campaigns_drawer = 0;
        public static final int activity_campaigns_grid = 0;
        public static final int activity_campaigns_grid_2 = 0;
        public static final int activity_campaigns_grid_drawer = 0;
        public static final int activity_campaigns_grid_drawer_2 = 0;
        public static final int activity_chat = 0;
        public static final int activity_chat_list = 0;
        public static final int activity_con_map_box = 0;
        public static final int activity_directions_map_box = 0;
        public static final int activity_fragment_execution = 0;
        public static final int activity_loyalty = 0;
        public static final int activity_loyalty2 = 0;
        public static final int activity_loyalty_campaign_details = 0;
        public static final int activity_loyalty_detail_drawer = 0;
        public static final int activity_loyalty_drawer = 0;
        public static final int activity_loyalty_feedback = 0;
        public static final int activity_loyalty_redeem = 0;
        public static final int activity_loyalty_sponsor = 0;
        public static final int activity_loyalty_voucher = 0;
        public static final int activity_loyalty_voucher_details = 0;
        public static final int activity_loyalty_voucher_redeem = 0;
        public static final int activity_loyalty_voucher_redeem2 = 0;
        public static final int activity_my_notification_execution = 0;
        public static final int activity_onboarding = 0;
        public static final int activity_poi = 0;
        public static final int activity_poi_details = 0;
        public static final int activity_rss = 0;
        public static final int activity_transport_dashboard_grid_element = 0;
        public static final int activity_transport_dashboard_grid_element_2 = 0;
        public static final int activity_welcome_teaser = 0;
        public static final int amenity_category = 0;
        public static final int amenity_item = 0;
        public static final int amenity_item_shimmer = 0;
        public static final int amy_catering_cart_item = 0;
        public static final int amy_catering_list_item = 0;
        public static final int amy_catering_order_item = 0;
        public static final int campaign_banner_layout_admob = 0;
        public static final int campaign_banner_layout_compact = 0;
        public static final int campaign_banner_layout_messages = 0;
        public static final int campaign_banner_layout_next = 0;
        public static final int campaign_banner_layout_only_image = 0;
        public static final int campaign_banner_layout_pop = 0;
        public static final int campaign_banner_layout_simple = 0;
        public static final int campaign_banner_layout_slim = 0;
        public static final int campaign_banner_multiple = 0;
        public static final int campaign_banner_playlist = 0;
        public static final int campaign_row_layout = 0;
        public static final int campaign_row_layout_compact = 0;
        public static final int campaign_row_layout_header = 0;
        public static final int cap_row_layout = 0;
        public static final int content_edittext_grid_element = 0;
        public static final int content_rating_grid_element = 0;
        public static final int content_reward_dialog = 0;
        public static final int content_voting_grid_element = 0;
        public static final int event_row_layout_compact = 0;
        public static final int evt_flex_item = 0;
        public static final int evt_row_layout = 0;
        public static final int evt_row_layout_card = 0;
        public static final int fragment_amenity_catering = 0;
        public static final int fragment_bottom_sheet = 0;
        public static final int fragment_chat_list = 0;
        public static final int fragment_cms_layout = 0;
        public static final int fragment_him_layout = 0;
        public static final int fragment_loyalty_campaign_details = 0;
        public static final int fragment_loyalty_campaigns = 0;
        public static final int fragment_loyalty_feedback = 0;
        public static final int fragment_loyalty_redeem = 0;
        public static final int fragment_loyalty_sponsor = 0;
        public static final int fragment_loyalty_voucher = 0;
        public static final int fragment_loyalty_voucher_details = 0;
        public static final int fragment_poi = 0;
        public static final int fragment_poi_details = 0;
        public static final int fragment_trm_chat = 0;
        public static final int loyalty_balance_banner = 0;
        public static final int loyalty_campaign_item = 0;
        public static final int loyalty_campaign_item_shimmer = 0;
        public static final int loyalty_item_account = 0;
        public static final int loyalty_item_account_compact = 0;
        public static final int loyalty_redeem = 0;
        public static final int loyalty_redeem_item = 0;
        public static final int loyalty_redeem_item2 = 0;
        public static final int loyalty_sponsor_shop_item = 0;
        public static final int loyalty_voucher_item_shimmer = 0;
        public static final int loyalty_voucher_layout = 0;
        public static final int loyalty_voucher_list_item = 0;
        public static final int loyalty_voucher_list_item2 = 0;
        /**
         * Same simple name as drawable.mapbox_tooltip and the same value, 0. Because both are
         * inlined as the literal 0, the reader's bytecode keeps no trace of which group it named.
         */
        public static final int mapbox_tooltip = 0;
        public static final int poi_item = 0;
        public static final int poi_item_shimmer = 0;
        public static final int poi_marker = 0;
        public static final int trm_chat_item_date_separator = 0;
        public static final int trm_chat_list_item = 0;
        public static final int trm_chat_message_item = 0;
        public static final int trm_chat_operator_item = 0;
        public static final int trm_chat_user_item = 0;
    }
    /**
     * The largest group, with 429 int constants, each 0. Worked example: a switch (v) with case
     * R2.id.toolbar and case R2.id.title_bar fails to compile with a duplicate case label, since
     * both labels are the constant 0. A chain of if (v == R2.id.toolbar) tests compiles, but its
     * first branch matches any of these ids.
     */
    public static final class id {
        /**
         * Names in this group mix camelCase, like adView, with lower_case_with_underscores. Java
         * names are case-sensitive, so a spelling such as adview would fail to compile, not reach
         * this field.
         */
        public static final int adView = 0;
        public static final int amenity_cart_btn = 0;
        public static final int amenity_cart_ll = 0;
        public static final int amenity_description_tv = 0;
        public static final int amenity_image_iv = 0;
        public static final int amenity_info_cl = 0;
        public static final int amenity_info_ll = 0;
        public static final int amenity_item_cl = 0;
        public static final int amenity_item_cv = 0;
        public static final int amenity_name_tv = 0;
        public static final int amenity_price_tv = 0;
        public static final int amy_catering_campaign_name = 0;
        public static final int amy_catering_cart_cancel_btn = 0;
        public static final int amy_catering_cart_cancel_iv = 0;
        public static final int amy_catering_cart_cancel_ll = 0;
        public static final int amy_catering_cart_minus = 0;
        public static final int amy_catering_cart_plus = 0;
        public static final int amy_catering_category_image_cv = 0;
        public static final int amy_catering_category_image_iv = 0;
        public static final int amy_catering_category_name_tv = 0;
        public static final int amy_catering_code = 0;
        public static final int amy_catering_description = 0;
        public static final int amy_catering_details = 0;
        public static final int amy_catering_distance = 0;
        public static final int amy_catering_item_description = 0;
        public static final int amy_catering_item_name = 0;
        public static final int amy_catering_item_quantity = 0;
        public static final int amy_catering_item_value = 0;
        public static final int amy_catering_label_iv = 0;
        public static final int amy_catering_ll = 0;
        public static final int amy_catering_order_details_tv = 0;
        public static final int amy_catering_order_edit_tv = 0;
        public static final int amy_catering_order_items_tv = 0;
        public static final int amy_catering_rl = 0;
        public static final int amy_catering_status = 0;
        public static final int amy_catering_total_value = 0;
        public static final int amy_catering_value = 0;
        public static final int amy_order_date = 0;
        public static final int amy_order_label_iv = 0;
        public static final int amy_order_ll = 0;
        public static final int amy_order_rl = 0;
        public static final int amy_order_status = 0;
        public static final int amy_order_total_value = 0;
        public static final int amy_order_value2 = 0;
        public static final int banner_placeholder_bottom = 0;
        public static final int banner_placeholder_top = 0;
        /**
         * Numbered names like button4, textView2 and textView3 are identifiers as written; the
         * group declares only the ones shown, so R2.id.button3 does not compile. Each of them
         * holds 0.
         */
        public static final int button4 = 0;
        public static final int campaign_audio_iv = 0;
        public static final int campaign_background_image_banner = 0;
        public static final int campaign_banner_ll = 0;
        public static final int campaign_banner_view_flipper = 0;
        public static final int campaign_banner_viewpager = 0;
        public static final int campaign_details_feedback_button = 0;
        public static final int campaign_details_feedback_button_back = 0;
        public static final int campaign_details_feedback_button_next = 0;
        public static final int campaign_details_feedback_label = 0;
        public static final int campaign_details_feedback_pager = 0;
        public static final int campaign_details_feedback_pager_progressbar = 0;
        public static final int campaign_details_ll_feedback = 0;
        public static final int campaign_details_ll_predefined = 0;
        public static final int campaign_details_ll_webview = 0;
        public static final int campaign_details_sv = 0;
        public static final int campaign_edittext_grid_et = 0;
        public static final int campaign_edittext_grid_text = 0;
        public static final int campaign_gv = 0;
        public static final int campaign_header_title = 0;
        public static final int campaign_image_banner = 0;
        public static final int campaign_image_list = 0;
        public static final int campaign_image_logo_banner = 0;
        public static final int campaign_line = 0;
        public static final int campaign_line2 = 0;
        public static final int campaign_lv = 0;
        public static final int campaign_message_banner_learn_more = 0;
        public static final int campaign_message_banner_text = 0;
        public static final int campaign_message_banner_title = 0;
        public static final int campaign_nav_iv = 0;
        public static final int campaign_rating_grid_ratingBar = 0;
        public static final int campaign_rating_grid_text = 0;
        public static final int campaign_reward_text_list = 0;
        public static final int campaign_rl_banner = 0;
        public static final int campaign_rv = 0;
        public static final int campaign_shop_iv = 0;
        public static final int campaign_sr = 0;
        public static final int campaign_text_banner = 0;
        public static final int campaign_text_link_banner = 0;
        public static final int campaign_text_list = 0;
        public static final int campaign_title_banner = 0;
        public static final int campaign_title_copyright = 0;
        public static final int campaign_title_list = 0;
        public static final int campaign_tts_iv = 0;
        public static final int campaign_voting_grid_cb = 0;
        public static final int campaign_voting_grid_rb = 0;
        public static final int campaign_web_iv = 0;
        public static final int campaign_yt_iv = 0;
        public static final int cap_active_tv = 0;
        public static final int cap_active_tv_top = 0;
        public static final int cap_active_tv_top_distance = 0;
        public static final int cap_fex_appBarLayout = 0;
        public static final int cap_fex_fragment = 0;
        public static final int cap_image_list = 0;
        public static final int cap_line = 0;
        public static final int cap_product_item_description_tv = 0;
        public static final int cap_product_item_discount_margin_v = 0;
        public static final int cap_product_item_discount_tv = 0;
        public static final int cap_product_item_name_tv = 0;
        public static final int cap_product_item_price_tv = 0;
        public static final int cap_product_item_text_ll = 0;
        public static final int cap_row_ll = 0;
        public static final int cap_text_list = 0;
        public static final int cap_title_list = 0;
        public static final int catering_filter_ll = 0;
        public static final int catering_filter_tl = 0;
        public static final int catering_main_rl = 0;
        public static final int catering_sliding_layout = 0;
        public static final int cms_cancel_btn = 0;
        public static final int cms_message_tv = 0;
        public static final int cms_more_btn = 0;
        public static final int cms_title_tv = 0;
        public static final int cms_type_tv = 0;
        public static final int con_bottom_button_rl = 0;
        public static final int con_cancel_iv = 0;
        public static final int con_dismiss_iv = 0;
        public static final int con_feedback_gv = 0;
        public static final int con_filter_button = 0;
        public static final int con_filter_button_ll = 0;
        public static final int con_main_banner_placeholder_bottom = 0;
        public static final int con_main_banner_placeholder_top = 0;
        public static final int con_main_loyalty_button_bottom = 0;
        public static final int con_main_loyalty_button_loy_campaigns_bottom = 0;
        public static final int con_main_loyalty_button_vouchers_bottom = 0;
        public static final int con_main_loyalty_placeholder_balance_icon = 0;
        public static final int con_main_loyalty_placeholder_balance_label = 0;
        public static final int con_main_loyalty_placeholder_balance_label_value = 0;
        public static final int con_maps_button_rg = 0;
        public static final int con_maps_filter_button = 0;
        public static final int con_maps_filter_button_ll = 0;
        public static final int con_maps_tb_1 = 0;
        public static final int con_maps_tb_2 = 0;
        public static final int con_maps_tb_3 = 0;
        public static final int con_menu_call = 0;
        public static final int con_menu_countdown = 0;
        public static final int con_menu_directions = 0;
        public static final int con_menu_filter = 0;
        public static final int con_menu_grid_button = 0;
        public static final int con_menu_list_button = 0;
        public static final int con_menu_map_button = 0;
        public static final int con_menu_nearby_button = 0;
        public static final int con_menu_web = 0;
        public static final int con_rew_dia_button = 0;
        public static final int con_rew_dia_iv = 0;
        public static final int con_rew_dia_tv = 0;
        public static final int con_sort_button = 0;
        public static final int con_swiperefresh = 0;
        public static final int con_type_iv = 0;
        public static final int directions_icon = 0;
        public static final int directions_text = 0;
        public static final int drawer_grid_layout = 0;
        public static final int drawer_layout = 0;
        public static final int empty_con = 0;
        public static final int empty_con_grid = 0;
        public static final int empty_rss = 0;
        public static final int event_image_list = 0;
        public static final int event_text_list = 0;
        public static final int event_title_list = 0;
        public static final int favorite_button = 0;
        public static final int fragment_container = 0;
        public static final int guideline = 0;
        public static final int him_cancel_btn = 0;
        public static final int him_message_tv = 0;
        public static final int him_more_btn = 0;
        public static final int him_title_tv = 0;
        public static final int him_type_tv = 0;
        public static final int imageView = 0;
        public static final int information_rl = 0;
        public static final int linearLayout = 0;
        public static final int loy_campaign_active_tv = 0;
        public static final int loy_campaign_available_tv = 0;
        public static final int loy_campaign_discount_sum_tv = 0;
        public static final int loy_campaign_header_ll = 0;
        public static final int loy_campaign_lv = 0;
        public static final int loy_campaign_rv = 0;
        public static final int loy_campaign_voucher_count_ll = 0;
        public static final int loy_campaign_voucher_count_tv = 0;
        public static final int loy_close_button = 0;
        public static final int loy_detail_description_label_tv = 0;
        public static final int loy_detail_description_ll = 0;
        public static final int loy_detail_description_tv = 0;
        public static final int loy_detail_preconditions_label_tv = 0;
        public static final int loy_detail_preconditions_ll = 0;
        public static final int loy_detail_preconditions_tv = 0;
        public static final int loy_detail_validity_tv = 0;
        public static final int loy_detail_web_url_tv = 0;
        public static final int loy_missing_time_tv = 0;
        public static final int loy_qr_code_cl = 0;
        public static final int loy_red_item_name_cb = 0;
        public static final int loy_red_item_value_tv = 0;
        public static final int loy_redeem_apply_button = 0;
        public static final int loy_redeem_discount_tv = 0;
        public static final int loy_redeem_ll2 = 0;
        public static final int loy_redeem_price_tv = 0;
        public static final int loy_redeem_rv = 0;
        public static final int loy_redeem_title_tv = 0;
        public static final int loy_sponsor_shops_label_tv = 0;
        public static final int loy_sponsor_shops_list = 0;
        public static final int loy_sponsor_shops_lv = 0;
        public static final int loy_sponsor_sv = 0;
        public static final int loy_voucher_benefit_tv = 0;
        public static final int loy_voucher_campaign_name = 0;
        public static final int loy_voucher_code = 0;
        public static final int loy_voucher_description = 0;
        public static final int loy_voucher_details = 0;
        public static final int loy_voucher_distance = 0;
        public static final int loy_voucher_label_iv = 0;
        public static final int loy_voucher_list_cl = 0;
        public static final int loy_voucher_ll = 0;
        public static final int loy_voucher_rl = 0;
        public static final int loy_voucher_shop_cl = 0;
        public static final int loy_voucher_status = 0;
        public static final int loy_voucher_status2 = 0;
        public static final int loy_voucher_value = 0;
        public static final int loy_vredeem_button = 0;
        public static final int loy_vredeem_code_iv = 0;
        public static final int loy_vredeem_code_tv = 0;
        public static final int loy_vredeem_description_tv = 0;
        public static final int loy_vredeem_iv = 0;
        public static final int loy_vredeem_name_tv = 0;
        public static final int loy_vredeem_note_tv = 0;
        public static final int loy_wt_cancel_button = 0;
        public static final int loy_wt_image_iv = 0;
        public static final int loy_wt_lower_part = 0;
        public static final int loy_wt_parts_ll = 0;
        public static final int loy_wt_upper_part = 0;
        public static final int loyalty_account_label_tv = 0;
        public static final int loyalty_account_ll = 0;
        public static final int loyalty_account_missing_label_tv = 0;
        public static final int loyalty_account_rl = 0;
        public static final int loyalty_account_tier_discount_tv = 0;
        public static final int loyalty_account_tier_status_iv = 0;
        public static final int loyalty_account_tier_status_ll = 0;
        public static final int loyalty_account_tier_status_rl = 0;
        public static final int loyalty_account_tier_status_tv = 0;
        public static final int loyalty_account_title_ll = 0;
        public static final int loyalty_account_value_rl = 0;
        public static final int loyalty_account_value_tv = 0;
        public static final int loyalty_campaign_content = 0;
        public static final int loyalty_campaign_end_date_label_tv = 0;
        public static final int loyalty_campaign_end_date_tv = 0;
        public static final int loyalty_campaign_image = 0;
        public static final int loyalty_campaign_start_date_label_tv = 0;
        public static final int loyalty_campaign_start_date_tv = 0;
        public static final int loyalty_campaign_title_tv = 0;
        public static final int loyalty_campaign_validity_tv = 0;
        public static final int loyalty_counter_label_tv = 0;
        public static final int loyalty_counter_missing_label_tv = 0;
        public static final int loyalty_counter_value_rl = 0;
        public static final int loyalty_counter_value_tv = 0;
        public static final int loyalty_date_ll = 0;
        public static final int loyalty_drawer_layout = 0;
        public static final int loyalty_empty = 0;
        public static final int loyalty_enddate_cl = 0;
        public static final int loyalty_feedback_button = 0;
        public static final int loyalty_feedback_card = 0;
        public static final int loyalty_feedback_cp = 0;
        public static final int loyalty_feedback_questions_ll = 0;
        public static final int loyalty_feedback_send_button = 0;
        public static final int loyalty_feedback_success_cl = 0;
        public static final int loyalty_feedback_success_iv = 0;
        public static final int loyalty_feedback_success_tv = 0;
        public static final int loyalty_percent_reached_label_tv = 0;
        public static final int loyalty_redeem_button = 0;
        public static final int loyalty_separator2_v = 0;
        public static final int loyalty_separator_v = 0;
        public static final int loyalty_sponsor = 0;
        public static final int loyalty_sponsor_card = 0;
        public static final int loyalty_sponsor_content = 0;
        public static final int loyalty_sponsor_details_button_iv = 0;
        public static final int loyalty_sponsor_header = 0;
        public static final int loyalty_sponsor_image = 0;
        public static final int loyalty_sponsor_logo_image = 0;
        public static final int loyalty_sponsor_name = 0;
        public static final int loyalty_sponsor_subtitle = 0;
        public static final int loyalty_sponsor_title_tv = 0;
        public static final int loyalty_startdate_cl = 0;
        public static final int loyalty_subscribe_button = 0;
        public static final int loyalty_subscribe_ll = 0;
        public static final int loyalty_subscribe_rl = 0;
        public static final int loyalty_subscribed_tv = 0;
        public static final int loyalty_swipe_container = 0;
        public static final int loyalty_text_list = 0;
        public static final int loyalty_title_list = 0;
        public static final int loyalty_title_percentage = 0;
        public static final int loyalty_title_percentage_ll = 0;
        public static final int loyalty_voucher_card1_ll = 0;
        public static final int loyalty_voucher_card1_ll2 = 0;
        public static final int loyalty_voucher_image = 0;
        public static final int loyalty_voucher_ll = 0;
        public static final int loyalty_voucher_sponsor_card = 0;
        public static final int loyalty_voucher_sv = 0;
        public static final int loyalty_voucher_title_tv = 0;
        public static final int main_vouchers_graph = 0;
        public static final int map_view = 0;
        public static final int mapbox_tooltip_button = 0;
        public static final int mapbox_tooltip_image = 0;
        public static final int mapbox_tooltip_info_button = 0;
        public static final int mapbox_tooltip_text = 0;
        public static final int mapbox_tooltip_title = 0;
        public static final int nav_host_fragment = 0;
        public static final int poi_address = 0;
        public static final int poi_address_label_tv = 0;
        public static final int poi_all_dates = 0;
        public static final int poi_card = 0;
        public static final int poi_category = 0;
        public static final int poi_cl = 0;
        public static final int poi_content_line1 = 0;
        public static final int poi_content_ll = 0;
        public static final int poi_date = 0;
        public static final int poi_dates_button = 0;
        public static final int poi_description = 0;
        public static final int poi_description_label_tv = 0;
        public static final int poi_description_tv = 0;
        public static final int poi_details_btn = 0;
        public static final int poi_details_loading_cpi = 0;
        public static final int poi_details_sv = 0;
        public static final int poi_directions_btn = 0;
        public static final int poi_distance = 0;
        public static final int poi_empty_tv = 0;
        public static final int poi_favorite_btn = 0;
        public static final int poi_favorite_empty_tv = 0;
        public static final int poi_filter_btn = 0;
        public static final int poi_header_ll = 0;
        public static final int poi_image = 0;
        public static final int poi_information = 0;
        public static final int poi_list_rv = 0;
        public static final int poi_list_srl = 0;
        public static final int poi_ll = 0;
        public static final int poi_location = 0;
        public static final int poi_map_btn = 0;
        public static final int poi_name = 0;
        public static final int poi_next_date = 0;
        public static final int poi_query_btn = 0;
        public static final int poi_rl = 0;
        public static final int poi_search_bar = 0;
        public static final int poi_search_btn = 0;
        public static final int poi_search_input_et = 0;
        public static final int poi_share_btn = 0;
        public static final int poi_site_btn = 0;
        public static final int poi_tab_tl = 0;
        public static final int poi_title_cl = 0;
        public static final int poi_type = 0;
        public static final int poi_type_ad_label = 0;
        public static final int preferences = 0;
        public static final int reward_line = 0;
        public static final int rss_list_view = 0;
        public static final int rss_text_view = 0;
        public static final int sb_task_detail_status = 0;
        public static final int sca_ss_missing_input_fname_til = 0;
        public static final int scrollView2 = 0;
        public static final int searchGroupButton = 0;
        public static final int shimmer_layout = 0;
        public static final int shop_city_tv = 0;
        public static final int shop_description_tv = 0;
        public static final int shop_distance_tv = 0;
        public static final int shop_street_tv = 0;
        public static final int statusRow = 0;
        public static final int task_detail_status_ll = 0;
        public static final int tdb_button = 0;
        public static final int tdb_button_image = 0;
        public static final int tdb_button_text = 0;
        public static final int textView = 0;
        public static final int textView2 = 0;
        public static final int textView3 = 0;
        public static final int ticketView = 0;
        public static final int ticket_content = 0;
        public static final int title_bar = 0;
        public static final int title_fragment = 0;
        /**
         * toVoucherDetailFragment here and voucherDetailFragment further down are separate fields.
         * Both are 0, so code keyed on either one receives the same int and cannot tell which name
         * was used.
         */
        public static final int toVoucherDetailFragment = 0;
        public static final int toVoucherFeedbackFragment = 0;
        public static final int toVoucherSponsorFragment = 0;
        public static final int toolbar = 0;
        public static final int toolbar_grid = 0;
        public static final int trm_amy_catering_cart_edit_cancel_iv = 0;
        public static final int trm_amy_catering_cart_edit_ll = 0;
        public static final int trm_amy_catering_cart_edit_tv = 0;
        public static final int trm_amy_catering_cart_ll = 0;
        public static final int trm_amy_catering_cart_rv = 0;
        public static final int trm_amy_catering_categories_rv = 0;
        public static final int trm_amy_catering_checkout_inner_ll = 0;
        public static final int trm_amy_catering_checkout_price_tv = 0;
        public static final int trm_amy_catering_checkout_tax_tv = 0;
        public static final int trm_amy_catering_close_cart_iv = 0;
        public static final int trm_amy_catering_empty_cart_tv = 0;
        public static final int trm_amy_catering_empty_tv = 0;
        public static final int trm_amy_catering_list_rv = 0;
        public static final int trm_amy_catering_list_srl = 0;
        public static final int trm_amy_catering_main_button = 0;
        public static final int trm_chatLastTime = 0;
        public static final int trm_chatMessageText = 0;
        public static final int trm_chatName = 0;
        public static final int trm_chatRecyclerView = 0;
        public static final int trm_chatSubject = 0;
        public static final int trm_chat_category_icon_iv = 0;
        public static final int trm_chat_layout = 0;
        public static final int trm_chat_message_input = 0;
        public static final int trm_chat_recycler_view = 0;
        public static final int trm_chat_send_button = 0;
        public static final int trm_chat_send_ll = 0;
        public static final int trm_dateLabel = 0;
        public static final int trm_loy_voucher_empty_tv = 0;
        public static final int trm_loy_voucher_list_rv = 0;
        public static final int trm_loy_voucher_list_srl = 0;
        public static final int trm_messageContainer = 0;
        public static final int trm_messageText = 0;
        public static final int trm_messageTime = 0;
        public static final int trm_message_author = 0;
        public static final int trm_message_ll = 0;
        public static final int trm_newChatButton = 0;
        public static final int trm_onboarding_vp = 0;
        public static final int trm_swipeRefresh = 0;
        public static final int tv_task_status_completed = 0;
        public static final int tv_task_status_developed = 0;
        public static final int tv_task_status_in_progress = 0;
        public static final int tv_task_status_newly_developed = 0;
        public static final int tv_task_status_submitted = 0;
        /**
         * voucherDetailFragment, voucherFeedbackFragment and voucherSponsorFragment equal each
         * other and the to-prefixed fields above, all 0. A Set<Integer> built from these six
         * fields ends up holding a single element.
         */
        public static final int voucherDetailFragment = 0;
        public static final int voucherFeedbackFragment = 0;
        public static final int voucherSponsorFragment = 0;
        public static final int voucher_filter_ll = 0;
        public static final int vouchersListFragment = 0;
        public static final int vouchers_filter_tl = 0;
    }
    /**
     * Four int constants, all 0. The class name integer is a lower-case nested class and is
     * unrelated to java.lang.Integer; inside R2 the simple name integer refers to this class.
     */
    public static final class integer {
        public static final int google_play_services_version = 0;
        public static final int matomo_tracker_site_id = 0;
        /**
         * Whatever a reader expects from this name, the field holds only the int 0. A caller
         * computing R2.integer.setting_trm_loy_redeem_threshold_minutes * 60 gets 0, and comparing
         * any elapsed count against it with >= is true for every non-negative count.
         */
        public static final int setting_trm_loy_redeem_threshold_minutes = 0;
        public static final int trm_grid_edittext_lines_layout = 0;
    }
    /**
     * Sixteen int constants, each 0. They are single ints, not arrays, so indexing one, as in
     * R2.array.extra[0], does not compile.
     */
    public static final class array {
        public static final int extra = 0;
        public static final int mdcolor_100 = 0;
        public static final int mdcolor_200 = 0;
        public static final int mdcolor_300 = 0;
        public static final int mdcolor_400 = 0;
        /**
         * The numeric suffixes in the mdcolor_ names are text only: mdcolor_500 holds 0, not 500.
         * The lines are in character order, which places mdcolor_50 after mdcolor_400; that order
         * has no effect on any value.
         */
        public static final int mdcolor_50 = 0;
        public static final int mdcolor_500 = 0;
        public static final int mdcolor_600 = 0;
        public static final int mdcolor_700 = 0;
        public static final int mdcolor_800 = 0;
        public static final int mdcolor_900 = 0;
        public static final int mdcolor_A100 = 0;
        public static final int mdcolor_A200 = 0;
        public static final int mdcolor_A400 = 0;
        public static final int mdcolor_A700 = 0;
        public static final int trans_con_sort = 0;
    }
    /**
     * The only plurals constant, 0. Like every field in R2 it equals each of the others, so it
     * cannot be told apart from any string or layout constant by value.
     */
    public static final class plurals {
        public static final int trm_loy_vouchers_redeem_confirmation_description = 0;
    }
    /**
     * The second largest group, with 277 int constants, all 0. Despite the class name each field
     * is an int, not text: R2.string.ok + "" evaluates to "0", and assigning one to a String
     * variable does not compile. Inside R2, string names this nested class and is distinct from
     * java.lang.String because Java names are case-sensitive.
     */
    public static final class string {
        public static final int accessToken = 0;
        public static final int accessTokenGmap = 0;
        public static final int app_name = 0;
        public static final int banner_ad_app_id = 0;
        public static final int banner_ad_unit_id = 0;
        public static final int campaign_details_button_back = 0;
        public static final int campaign_details_button_next = 0;
        public static final int campaign_details_button_send = 0;
        public static final int com_crashlytics_android_build_id = 0;
        public static final int gcm_defaultSenderId2 = 0;
        public static final int gps_disabled_message = 0;
        public static final int gps_disabled_message_title = 0;
        public static final int large_text = 0;
        public static final int matomo_tracker_name = 0;
        public static final int matomo_tracker_url = 0;
        public static final int ok = 0;
        /**
         * The setting_ names in this group repeat the prefix used in bool, but the fields are
         * unrelated. R2.string.setting_trm_app_id and R2.bool.setting_trm_enabled are both 0 and
         * are linked by nothing in this code.
         */
        public static final int setting_originating_app = 0;
        public static final int setting_trm_api_key = 0;
        public static final int setting_trm_app_id = 0;
        public static final int setting_trm_default_language = 0;
        public static final int setting_trm_host_name = 0;
        public static final int setting_trm_s_host_name = 0;
        public static final int showcase_campaign_detail_text1 = 0;
        public static final int showcase_campaign_detail_title1 = 0;
        public static final int showcase_campaign_text1 = 0;
        public static final int showcase_campaign_text2 = 0;
        public static final int showcase_campaign_text3 = 0;
        public static final int showcase_campaign_text4 = 0;
        public static final int showcase_campaign_title1 = 0;
        public static final int showcase_campaign_title2 = 0;
        public static final int showcase_campaign_title3 = 0;
        public static final int showcase_campaign_title4 = 0;
        public static final int title_activity_campaigns_maps = 0;
        public static final int title_activity_directions = 0;
        public static final int title_activity_rss = 0;
        public static final int title_activity_welcome_teaser = 0;
        public static final int trans_ble_not_available = 0;
        public static final int trans_ble_not_available_long_message = 0;
        public static final int trans_bluetooth_not_enabled = 0;
        public static final int trans_bluetooth_not_enabled_long_message = 0;
        public static final int trans_campaign_button_filter = 0;
        public static final int trans_campaign_button_sort = 0;
        public static final int trans_catering_activity_title = 0;
        public static final int trans_chat_activity_title = 0;
        public static final int trans_chat_list_activity_title = 0;
        public static final int trans_common_loading = 0;
        public static final int trans_con_activity_detail_title = 0;
        public static final int trans_con_activity_title = 0;
        public static final int trans_con_back_will_end = 0;
        public static final int trans_con_explore = 0;
        public static final int trans_con_explore_title = 0;
        public static final int trans_con_fcm_channel_description = 0;
        public static final int trans_con_fcm_channel_name = 0;
        public static final int trans_con_feedback_label_edittext = 0;
        public static final int trans_con_feedback_label_feedbacked = 0;
        public static final int trans_con_feedback_label_rate = 0;
        public static final int trans_con_feedback_label_vote = 0;
        public static final int trans_con_filter_others = 0;
        public static final int trans_con_loy_balance_banner_label = 0;
        public static final int trans_con_maps_option1 = 0;
        public static final int trans_con_maps_option2 = 0;
        public static final int trans_con_maps_option3 = 0;
        public static final int trans_con_menu_call = 0;
        public static final int trans_con_menu_directions = 0;
        public static final int trans_con_menu_web = 0;
        public static final int trans_con_quiz_correct = 0;
        public static final int trans_con_quiz_incorrect = 0;
        public static final int trans_con_reward_announcement = 0;
        public static final int trans_con_reward_announcement2 = 0;
        public static final int trans_load_details_error = 0;
        public static final int trans_loy_active_campaigns = 0;
        public static final int trans_loy_amount_voucher_redeems = 0;
        public static final int trans_loy_amount_vouchers = 0;
        public static final int trans_loy_answer_in_x = 0;
        public static final int trans_loy_available_campaigns = 0;
        public static final int trans_loy_button_apply = 0;
        public static final int trans_loy_final_price = 0;
        public static final int trans_loy_go_to_vouchers = 0;
        public static final int trans_loy_label_no_loy_campaigns = 0;
        public static final int trans_loy_label_redeem_source = 0;
        public static final int trans_loy_max_status = 0;
        public static final int trans_loy_missing_reward_till = 0;
        public static final int trans_loy_missing_till_reward = 0;
        public static final int trans_loy_my_discount_balance = 0;
        public static final int trans_loy_percentage_reached = 0;
        public static final int trans_loy_primary_monetary_sign = 0;
        public static final int trans_loy_redeem_total_discount = 0;
        public static final int trans_loy_total_discount = 0;
        public static final int trans_loy_voucher_campaign_too_early = 0;
        public static final int trans_loy_voucher_campaign_too_late = 0;
        public static final int trans_loy_voucher_expired = 0;
        public static final int trans_loy_voucher_got_no_voucher_text = 0;
        public static final int trans_loy_voucher_got_no_voucher_title = 0;
        public static final int trans_loy_voucher_got_voucher_text = 0;
        public static final int trans_loy_voucher_got_voucher_title = 0;
        public static final int trans_loy_voucher_inactive = 0;
        public static final int trans_loy_voucher_not_found = 0;
        public static final int trans_loy_voucher_not_redeemable = 0;
        public static final int trans_loy_voucher_reedeem_threshold = 0;
        public static final int trans_loy_voucher_reedemed = 0;
        public static final int trans_loy_voucher_send_feedback = 0;
        public static final int trans_loy_voucher_technical_error = 0;
        public static final int trans_loy_voucher_type_not_found = 0;
        public static final int trans_loy_voucher_used_up = 0;
        public static final int trans_loy_voucher_wrong_code = 0;
        public static final int trans_loy_voucher_wrong_user = 0;
        public static final int trans_loy_vouchers_activity = 0;
        public static final int trans_loy_your_voucher_activity = 0;
        public static final int trans_map_button_filter = 0;
        public static final int trans_map_label_distance = 0;
        public static final int trans_menu_button_filter = 0;
        public static final int trans_menu_button_grid = 0;
        public static final int trans_menu_button_list = 0;
        public static final int trans_menu_button_map = 0;
        public static final int trans_menu_button_nearby = 0;
        public static final int trans_menu_preferences = 0;
        public static final int trans_no_rss_feed = 0;
        public static final int trans_nothing_near = 0;
        public static final int trans_trm_banner_close_accessibility = 0;
        public static final int trans_trm_banner_delete_accessibility = 0;
        public static final int trans_trm_ext_app_missing_text = 0;
        public static final int trans_trm_ext_app_missing_title = 0;
        public static final int trm_advertisement_label = 0;
        public static final int trm_amy_catering_cart_empty = 0;
        public static final int trm_amy_catering_check_shopping_cart = 0;
        public static final int trm_amy_catering_edit_bar = 0;
        public static final int trm_amy_catering_edit_order = 0;
        public static final int trm_amy_catering_item_list = 0;
        public static final int trm_amy_catering_items_counter = 0;
        public static final int trm_amy_catering_items_empty = 0;
        public static final int trm_amy_catering_list_cart = 0;
        public static final int trm_amy_catering_menu_btn = 0;
        public static final int trm_amy_catering_orders_empty = 0;
        public static final int trm_amy_catering_orders_list = 0;
        public static final int trm_amy_catering_send_order = 0;
        public static final int trm_amy_catering_shopping_cart_btn = 0;
        public static final int trm_amy_catering_status_canceled = 0;
        public static final int trm_amy_catering_status_delivered = 0;
        public static final int trm_amy_catering_status_in_delivery = 0;
        public static final int trm_amy_catering_status_ordered = 0;
        public static final int trm_amy_catering_status_paid = 0;
        public static final int trm_amy_catering_status_preparing = 0;
        public static final int trm_amy_catering_status_unknown = 0;
        public static final int trm_amy_catering_stop_edit = 0;
        public static final int trm_amy_catering_total_price = 0;
        public static final int trm_amy_catering_total_tax = 0;
        public static final int trm_chat_enter_name_hint = 0;
        public static final int trm_chat_enter_name_title = 0;
        public static final int trm_chat_enter_type_title = 0;
        public static final int trm_chat_new_chat = 0;
        public static final int trm_chat_type_a_message = 0;
        public static final int trm_closed = 0;
        public static final int trm_directions_button = 0;
        public static final int trm_error_loading_chat = 0;
        public static final int trm_loy_campaign_already_subscribed = 0;
        public static final int trm_loy_campaign_description = 0;
        public static final int trm_loy_campaign_end_date = 0;
        public static final int trm_loy_campaign_ends_today = 0;
        public static final int trm_loy_campaign_finish1 = 0;
        public static final int trm_loy_campaign_finish2 = 0;
        public static final int trm_loy_campaign_preconditions = 0;
        public static final int trm_loy_campaign_see_details = 0;
        public static final int trm_loy_campaign_start_date = 0;
        public static final int trm_loy_campaign_starts1 = 0;
        public static final int trm_loy_campaign_starts2 = 0;
        public static final int trm_loy_campaign_starts_today = 0;
        public static final int trm_loy_campaign_subscribe_button = 0;
        public static final int trm_loy_campaign_subscribed = 0;
        public static final int trm_loy_campaign_subscription_error = 0;
        public static final int trm_loy_campaigns_title = 0;
        public static final int trm_loy_feedback_activity_title = 0;
        public static final int trm_loy_feedback_notification_content = 0;
        public static final int trm_loy_feedback_notification_title = 0;
        public static final int trm_loy_feedback_rating_title = 0;
        public static final int trm_loy_redeem_voucher_only_once = 0;
        public static final int trm_loy_sponsor_subtitle = 0;
        public static final int trm_loy_vouch_redeem_voucher_ext = 0;
        public static final int trm_loy_voucher_feedback_response_error = 0;
        public static final int trm_loy_voucher_feedback_send = 0;
        public static final int trm_loy_voucher_feedback_vouchers = 0;
        public static final int trm_loy_voucher_list_available = 0;
        public static final int trm_loy_voucher_list_unavailable = 0;
        public static final int trm_loy_voucher_thanks_for_your_feedback = 0;
        public static final int trm_loy_vouchers_back_button = 0;
        public static final int trm_loy_vouchers_empty = 0;
        public static final int trm_loy_vouchers_ends_today = 0;
        public static final int trm_loy_vouchers_expired1 = 0;
        public static final int trm_loy_vouchers_finish1 = 0;
        public static final int trm_loy_vouchers_finish2 = 0;
        public static final int trm_loy_vouchers_finish3 = 0;
        public static final int trm_loy_vouchers_ok_button = 0;
        public static final int trm_loy_vouchers_redeem_button = 0;
        public static final int trm_loy_vouchers_redeem_confirmation_title = 0;
        public static final int trm_loy_vouchers_redeem_not_possible = 0;
        public static final int trm_loy_vouchers_redeem_now_button = 0;
        public static final int trm_loy_vouchers_show_button = 0;
        public static final int trm_loy_vouchers_sponsor_details = 0;
        public static final int trm_loy_vouchers_sponsor_directions = 0;
        public static final int trm_loy_vouchers_sponsor_shops = 0;
        public static final int trm_loy_vouchers_starts1 = 0;
        public static final int trm_loy_vouchers_starts2 = 0;
        public static final int trm_loy_vouchers_starts_today = 0;
        public static final int trm_loy_vouchers_status_active = 0;
        public static final int trm_loy_vouchers_status_exhausted = 0;
        public static final int trm_loy_vouchers_status_expired = 0;
        public static final int trm_loy_vouchers_status_ready = 0;
        public static final int trm_loy_vouchers_status_redeemed = 0;
        public static final int trm_loy_vouchers_status_soon = 0;
        public static final int trm_messages_learn_more = 0;
        public static final int trm_nextgen_feedback_notification_info = 0;
        public static final int trm_nextgen_feedback_now = 0;
        public static final int trm_nextgen_feedback_start = 0;
        public static final int trm_nextgen_poi_ad = 0;
        public static final int trm_nextgen_poi_address = 0;
        public static final int trm_nextgen_poi_all_events = 0;
        public static final int trm_nextgen_poi_back = 0;
        public static final int trm_nextgen_poi_calendar = 0;
        public static final int trm_nextgen_poi_category = 0;
        public static final int trm_nextgen_poi_empty_events = 0;
        public static final int trm_nextgen_poi_event_details = 0;
        public static final int trm_nextgen_poi_events = 0;
        public static final int trm_nextgen_poi_less = 0;
        public static final int trm_nextgen_poi_link = 0;
        public static final int trm_nextgen_poi_more = 0;
        public static final int trm_nextgen_poi_no_saved_events = 0;
        public static final int trm_nextgen_poi_period = 0;
        public static final int trm_nextgen_poi_saved = 0;
        public static final int trm_nextgen_poi_search_event = 0;
        public static final int trm_nextgen_poi_settings = 0;
        public static final int trm_nextgen_poi_start_route = 0;
        public static final int trm_nextgen_voucher_conditions = 0;
        public static final int trm_nextgen_voucher_detail_distance = 0;
        public static final int trm_nextgen_voucher_feedback_next = 0;
        public static final int trm_nextgen_voucher_feedback_send = 0;
        public static final int trm_nextgen_voucher_feedback_title = 0;
        public static final int trm_nextgen_voucher_instructions = 0;
        public static final int trm_nextgen_voucher_missing_time1 = 0;
        public static final int trm_nextgen_voucher_missing_time2 = 0;
        public static final int trm_nextgen_voucher_redeem_confirmation = 0;
        public static final int trm_nextgen_voucher_redeem_confirmation_text = 0;
        public static final int trm_nextgen_voucher_redeem_coupon = 0;
        public static final int trm_nextgen_voucher_shop_locations = 0;
        public static final int trm_nextgen_voucher_shop_locations_size = 0;
        public static final int trm_nextgen_vouchers_adsense = 0;
        public static final int trm_nextgen_vouchers_details = 0;
        public static final int trm_nextgen_vouchers_empty_list = 0;
        public static final int trm_nextgen_vouchers_empty_list_1 = 0;
        public static final int trm_nextgen_vouchers_empty_list_2 = 0;
        public static final int trm_nextgen_vouchers_empty_list_3 = 0;
        public static final int trm_nextgen_vouchers_ready_details = 0;
        public static final int trm_nextgen_vouchers_ready_details2 = 0;
        public static final int trm_nextgen_vouchers_redeemed_details = 0;
        public static final int trm_nextgen_vouchers_saved_coupons = 0;
        public static final int trm_onboarding_default_title = 0;
        public static final int trm_poi_activity = 0;
        public static final int trm_poi_address_label = 0;
        public static final int trm_poi_favorite_empty = 0;
        public static final int trm_poi_favorites = 0;
        public static final int trm_poi_featured = 0;
        public static final int trm_poi_filter_by_category = 0;
        public static final int trm_poi_filter_by_distance_not_available = 0;
        public static final int trm_poi_filter_by_type = 0;
        public static final int trm_poi_near_empty = 0;
        public static final int trm_poi_next_date = 0;
        public static final int trm_poi_scheduled_dates = 0;
        public static final int trm_poi_see_all = 0;
        public static final int trm_poi_share_button = 0;
        public static final int trm_poi_site_button = 0;
        public static final int trm_poi_sort_alphabetically = 0;
        public static final int trm_poi_sort_by_date = 0;
        public static final int trm_poi_sort_by_distance = 0;
        public static final int trm_search_by_title_button = 0;
        public static final int trm_see_map_view_button = 0;
        public static final int trm_skip_teaser = 0;
        public static final int trm_today = 0;
        public static final int trm_toast_thanks_for_feedback = 0;
        public static final int trm_yesterday = 0;
    }
    /**
     * Twenty-one int constants, each 0. Underscores inside names are part of one identifier, not a
     * nesting path: AppBaseTheme_Toolbar is its own field and is not a member of AppBaseTheme,
     * though both hold 0.
     */
    public static final class style {
        public static final int AppBaseTheme = 0;
        public static final int AppBaseTheme_Toolbar = 0;
        public static final int AppBottomSheetDialogTheme = 0;
        public static final int AppModalStyle = 0;
        public static final int AppPoiBaseTheme = 0;
        public static final int AppTheme = 0;
        public static final int AppTheme_ActionBar_NextGen = 0;
        public static final int AppTheme_AppBarOverlay = 0;
        public static final int AppTheme_AppBarOverlay_Transparent = 0;
        public static final int AppTheme_AppBarOverlay_White = 0;
        /**
         * AppTheme_NoActionBar and the other AppTheme_ fields are independent of AppTheme two
         * lines up. Since all are 0, code that takes one of these ints cannot check which variant
         * it was passed.
         */
        public static final int AppTheme_NoActionBar = 0;
        public static final int AppTheme_PopupOverlay = 0;
        public static final int CustomShowcaseTheme = 0;
        public static final int CustomText = 0;
        public static final int CustomTitle = 0;
        public static final int DialogAnimation = 0;
        public static final int DrawerArrowStyle = 0;
        public static final int MyFilterOverFlow = 0;
        public static final int MyFullscreenDialog = 0;
        public static final int Rounded = 0;
        public static final int circleImageView = 0;
    }
    /**
     * Four int constants, all 0. They are final, so any assignment such as R2.menu.menu_campaigns
     * = 1 fails to compile; the only way to change a value is to edit its initializer here and
     * recompile every class that reads it.
     */
    public static final class menu {
        public static final int menu_campaigns = 0;
        public static final int menu_campaigns_grid = 0;
        public static final int menu_con_detail = 0;
        /**
         * Last field in R2. Adding a new constant here in the same form makes it a compile-time
         * constant as well, so it would also be copied into readers at compile time.
         */
        public static final int menu_poi_filters = 0;
    }
}
