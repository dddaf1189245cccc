package talnolor

/**
 * The debug switches of the debug settings screen (for example "debug_map_info", which shows the
 * map's debug info), kept in the app preferences under their keys.
 */
object DebugFlags {
    fun isEnabled(key: String): Boolean = AppPrefs.getBoolean(key)

    fun setEnabled(key: String, enabled: Boolean) = AppPrefs.putBoolean(key, enabled)
}
