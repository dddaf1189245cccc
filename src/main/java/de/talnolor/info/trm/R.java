package de.talnolor.info.trm;

public final class R {

    public static final class string {
        public static int haf_trm_loyalty_banner_unit = 2132084735;
    }
}
