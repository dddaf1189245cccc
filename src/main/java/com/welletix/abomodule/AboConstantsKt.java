/*
 * Holds string constants for the Abo module. Most values equal their own field names; ABO_NAME and
 * LOG_TAG are the exceptions.
 */
package com.welletix.abomodule;

public final class AboConstantsKt {
    public static final String ABONUMMER = "ABONUMMER";
    public static final String ABO_NAME = "Abo";
    public static final String ACTION = "ACTION";
    public static final String BESTELLANFRAGE = "BESTELLANFRAGE";
    public static final String LOG_TAG = "AboLib";
    public static final String NACHNAME = "NACHNAME";
    public static final String STAGE = "STAGE";
    public static final String TOKEN = "TOKEN";
    public static final String TS = "TS";
    public static final String VARIANT = "VARIANT";
}
