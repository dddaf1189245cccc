/*
 * Holds theme colors and a light-theme flag; toString prints them under a fixed label.
 */
package talnolor

internal data class ThemeData(
    val colors: ThemeColors,
    val isLightTheme: Boolean,
) {
    override fun toString(): String {
        return "EosUiThemeData(colors=" + this.colors + ", isLightTheme=" + this.isLightTheme + ")"
    }
}
