/*
 * Fixed SettingsResolver: always 24-hour and light mode, with a settable decimal separator and
 * unit flag.
 */
package de.talnolor.utils

import talnolor.SettingsResolver

object MockSettingsResolver : SettingsResolver {
    override val use24HourFormat: Boolean
        get() = true

    override var decimalSeparator: String = "."

    override var imperialLengthUnits: Boolean = false

    override val useDarkMode: Boolean
        get() = false
}
