/*
 * Static helper that turns off the always-show-sign option of an ICU DecimalFormat.
 */
package talnolor;

import android.icu.text.DecimalFormat;

public final class DecimalFormatUtils {

    public static void disableSignAlwaysShown(DecimalFormat decimalFormat) {
        decimalFormat.setSignAlwaysShown(false);
    }

}
