package talnolor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The user's theme setting, kept in the app's preferences by the theme's name under the "theme"
 * key. A missing or unknown stored name reads as SYSTEM, which follows the device.
 */
class ThemeState private constructor() {

    /** In the order that ThemeApplier maps to night modes: follow the device, light, dark. */
    enum class Theme { SYSTEM, BRIGHT, DARK }

    val preferences: AppPrefs
        get() = AppPrefs

    private val theme = MutableStateFlow(readTheme())

    /** The current theme first, then each theme that is set. */
    val themeChanges: StateFlow<Theme> = theme.asStateFlow()

    /** Stores the theme, then hands it to the collectors of themeChanges. */
    fun setTheme(value: Theme) {
        preferences.putString(KEY_THEME, value.name)
        theme.value = value
    }

    private fun readTheme(): Theme {
        val name = preferences.getString(KEY_THEME)
        return Theme.entries.firstOrNull { it.name == name } ?: Theme.SYSTEM
    }

    companion object {
        private const val KEY_THEME = "theme"

        private val instance by lazy { ThemeState() }

        @JvmStatic
        fun get(): ThemeState = instance
    }
}
