package org.matomo.sdk;

public final class R {

    public static final class xml {
        public static int provider_paths = 2132279313;
    }

    public static final class id {
        public static int view_tree_lifecycle_owner = 2131429977;
    }

    public static final class string {
        public static int app_name = 2132082751;
        public static int clear_log = 2132082809;
        public static int live = 2132084850;
        public static int log_send_no_app = 2132084853;
        public static int placeholder = 2132086859;
        public static int share = 2132086881;
    }
}
