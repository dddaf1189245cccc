/*
 * Sets an ICU unlocalized number formatter to the Celsius unit and returns the settings object
 * that unit() gives back.
 */
package talnolor;

import android.icu.number.NumberFormatterSettings;
import android.icu.number.UnlocalizedNumberFormatter;
import android.icu.util.MeasureUnit;

public final class CelsiusFormatter {
    public static NumberFormatterSettings celsiusSettings(UnlocalizedNumberFormatter $this$celsiusSettings) {
        MeasureUnit CELSIUS = MeasureUnit.CELSIUS;
        return $this$celsiusSettings.unit(CELSIUS);
    }
}
