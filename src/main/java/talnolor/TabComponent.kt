/*
 * Singleton describing a tab component with the header text "Tab", adjustable properties for icon,
 * label, tab count, loading state and count, and shared badge content.
 */
package talnolor

import androidx.compose.runtime.Composer

object TabComponent : ComposableBase() {

    const val TAB_TITLE = "Tab"

    val SHOW_ICON_PROPERTY = getBooleanProperty("showIcon")

    val LABEL_PROPERTY = getNullableStringProperty("label")

    val TAB_COUNT_PROPERTY = getItemCountProperty("tabs", 6)

    val LOADING_PROPERTY = getBooleanProperty("loading")

    /**
     * Each option pairs a label with its value, and "hide" maps to -1.
     */
    val COUNT_PROPERTY = getProperty(
        "count",
        listOf(Pair("hide", -1), Pair("123", 123), Pair("123456", 123456))
    )

    override fun ContextualContent(): TwoArgFunction<Composer, Int, Unit> = DefaultContents.accountBadgeContent

    override fun getHeaderText(): String = TAB_TITLE
}
