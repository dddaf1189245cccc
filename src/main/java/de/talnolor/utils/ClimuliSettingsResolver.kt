/*
 * Reports display settings for a context: night mode from the configuration's UI mode bits,
 * 24-hour format from MainConfig, the decimal separator from an ICU DecimalFormat, and imperial
 * units when UnitConfig is not metric. Every getter recomputes on each read.
 */
package de.talnolor.utils

import android.content.Context
import android.content.res.Configuration
import android.icu.text.DecimalFormat
import de.talnolor.app.MainConfig
import talnolor.SettingsResolver
import talnolor.UnitConfig

class ClimuliSettingsResolver(val context: Context) : SettingsResolver {

    override val useDarkMode: Boolean
        get() {
            val systemNightMode = context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK
            return systemNightMode == Configuration.UI_MODE_NIGHT_YES
        }

    override val use24HourFormat: Boolean
        get() = MainConfig.instance.is24HourFormat()

    override val decimalSeparator: String
        get() {
            val formatSymbols = DecimalFormat().decimalFormatSymbols
            // Falls back to "." when the symbols or the separator are null.
            return formatSymbols?.decimalSeparator?.toString() ?: "."
        }

    override val imperialLengthUnits: Boolean
        get() = !UnitConfig.isMetric
}
