/*
 * Returns a formatter derived from the input with the ICU "weather" usage applied. ICU formatters
 * are immutable, so the input is unchanged.
 */
package talnolor;

import android.icu.number.NumberFormatterSettings;
import android.icu.number.UnlocalizedNumberFormatter;

public final class WeatherNumberFormatter {
    public static NumberFormatterSettings withWeatherUsage(UnlocalizedNumberFormatter formatter) {
        return formatter.usage("weather");
    }
}
