package com.welletix.abomodule;

public final class R {
    private R() {
    }

    public static final class color {
        public static int dbGrey = 2131099730;
        public static int dbLightGrey = 2131099731;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165266;
        public static int activity_vertical_margin = 2131165267;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int node_modules_reactnavigation_elements_src_assets_backicon = 2131232795;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131232796;
        public static int src_images_badconnection = 2131233507;
        public static int src_images_ic_action_delete_24dp = 2131233508;
        public static int src_images_ic_action_info_24dp = 2131233509;
        public static int src_images_ic_action_legal_24dp = 2131233510;
        public static int src_images_ic_action_shopping_cart_24dp = 2131233511;
        public static int src_images_ic_navigation_chevron_right_24dp = 2131233512;
        public static int src_images_ic_navigation_close_24dp = 2131233513;
        public static int src_images_ic_navigation_expand_less_24dp = 2131233514;
        public static int src_images_ic_navigation_expand_more_24dp = 2131233515;
        public static int src_images_ic_navigation_link_external_24dp = 2131233516;
        public static int src_images_ic_notification_error_triangle_24dp = 2131233517;
        public static int src_images_ic_notification_error_triangle_filled_red_20dp = 2131233518;
        public static int src_images_ic_notification_no_eticket_nfc_found_32dp = 2131233519;
        public static int src_images_ic_read_eticket_nfc_32dp = 2131233520;
        public static int src_images_ic_ticket_cancel_24dp = 2131233521;
        public static int src_images_ic_ticket_ticket_24dp = 2131233522;
        public static int src_images_qr_code = 2131233523;

        private drawable() {
        }
    }

    public static final class id {
        public static int content = 2131427893;
        public static int drawer_layout = 2131428018;
        public static int main_layout = 2131428681;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_bottom_nav = 2131623965;
        public static int activity_combined_nav = 2131623975;
        public static int activity_drawer_nav = 2131623978;

        private layout() {
        }
    }

    public static final class raw {
        public static int app = 2132017152;
        public static int node_modules_csscolorkeywords_colors = 2132017177;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2132082751;

        private string() {
        }
    }

    public static final class style {
        public static int AppThemeAboModule = 2132148249;

        private style() {
        }
    }
}
