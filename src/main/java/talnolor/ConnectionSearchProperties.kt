package talnolor

import androidx.compose.runtime.Composable

/**
 * Exposes the connection search settings as named properties. The text fields are start,
 * destination and via; the flags are start from current position, inputs shown as buttons, and
 * whether the via and switch buttons appear.
 */
object ConnectionSearchProperties: ComposableBase() {
    private val headerText = "ConnectionSearch"

    /**
     * class property for initial station of a connection search.
     */
    val inputStart = getStringProperty("inputStart")

    /**
     * class property for targeted destination of a connection search.
     */
    val inputDestination = getStringProperty("inputDestination")

    /**
     * class property for viaStation of a connection search.
     */
    val viaText = getStringProperty("viaText")

    /**
     * class property for fromCurrentPosition of a connection search.
     */
    val isFromCurrentPosition = getBooleanProperty("isFromCurrentPosition")

    /**
     * class property for inputAsButtons of a connection search.
     */
    val inputAsButtons = getBooleanProperty("inputAsButtons")


    /**
     * class property for showViaButton of a connection search.
     */
    val showViaButton = getBooleanProperty("showViaButton")


    /**
     * class property for showing the switch button in a connection search.
     */
    val showSwitchButton = getBooleanProperty("showSwitchButton")



    override fun ContextualContent(): @Composable () -> Unit = ConnectionSearchComposables.contextualContent

    override fun getHeaderText(): String = headerText
}
