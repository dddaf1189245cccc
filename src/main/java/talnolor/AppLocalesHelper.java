/*
 * Casts the argument to LocaleManager and returns its application locales; any other type throws
 * ClassCastException.
 */
package talnolor;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class AppLocalesHelper {
    public static LocaleList getAppLocales(Object obj) {
        return ((LocaleManager) obj).getApplicationLocales();
    }
}
