/*
 * Reads typed flags from a config store. Booleans are stored as integers and longs as strings, and
 * any missing or unusable value falls back to the caller's default.
 */
package talnolor;

import haf.ConfigSource;

public class FeatureFlags {
    public static TalnolorAppConfig sharedInstance;
    public ConfigSource store;
    public ConstrainedOptionsMap fallback;

    public final boolean getBoolean(String str, boolean z) {
        // Asks for 2 by default, so an absent key, like any value other than 0 or 1, returns the
        // caller's default.
        int a2 = this.store.getInt(str, 2);
        if (a2 == 0) {
            return false;
        }
        return a2 == 1 ? true : z;
    }

    public final long getLong(String str, long j) {
        try {
            // Both a null string and a malformed number make parseLong throw, so either one yields
            // the default.
            return Long.parseLong(this.store.getString(str, null));
        } catch (Exception e) {
            return j;
        }
    }

    public final String getString(String str) {
        return this.store.getString(str, null);
    }
}
