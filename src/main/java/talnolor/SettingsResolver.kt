package talnolor

/**
 * The display settings that formatted texts follow.
 */
interface SettingsResolver {
    val useDarkMode: Boolean
    val imperialLengthUnits: Boolean
    val decimalSeparator: String
    val use24HourFormat: Boolean
}
