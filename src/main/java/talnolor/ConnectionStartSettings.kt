/*
 * Singleton settings group whose selectable options (texts, times, messages, icon and chevron
 * flags, platforms) are created from the inherited property helpers, each under a string key, and
 * whose header is the group name.
 */
package talnolor

import androidx.compose.runtime.Composer

public object ConnectionStartSettings : ComposableBase() {

    /**
     * Must stay declared above headerText: object properties initialize in declaration order, so
     * headerText would otherwise read null.
     */
    private val GROUP_NAME = "ConnectionStartDestination"

    public val startText: SelectableOptions<String> = getStringProperty("startText")

    public val startTime: SelectableOptions<String> =
        getProperty("startTime", listOf("11:45", "Viertel vor Zwölf").map { it to it })

    public val destinationText: SelectableOptions<String> = getStringProperty("destinationText")

    public val destinationTime: SelectableOptions<String> =
        getProperty("destinationTime", listOf("13:00", "Dreizehn Uhr").map { it to it })

    public val startMessage: SelectableOptions<String> = getStringProperty("startMessage")

    public val hasStartMessageIcon: SelectableOptions<Boolean> = getBooleanProperty("hasStartMessageIcon")

    public val destinationMessage: SelectableOptions<String> = getStringProperty("destinationMessage")

    public val hasDestinationMessageIcon: SelectableOptions<Boolean> = getBooleanProperty("hasDestinationMessageIcon")

    public val hasStartChevron: SelectableOptions<Boolean> = getBooleanProperty("hasStartChevron")

    public val hasDestinationChevron: SelectableOptions<Boolean> = getBooleanProperty("hasDestinationChevron")

    /**
     * These two keys contain spaces, unlike the camelCase keys above, and are passed exactly as
     * written.
     */
    public val startPlatform: SelectableOptions<String> =
        getStringProperty("Start Platform")

    public val destinationPlatform: SelectableOptions<String> =
        getStringProperty("Destination Platform")

    override val headerText: String = GROUP_NAME

    override fun ContextualContent(): TwoArgFunction<Composer, Int, Unit>? = ErrorCompositionHolder.compositionLocal
}
