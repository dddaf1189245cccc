/*
 * Describes the FormInput component: a fixed header text, a content function taken from
 * FormInputComposables, and a set of named, adjustable properties built with the inherited helper
 * methods. Plain strings and flags come from the string, nullable-string and boolean helpers. The
 * two option-based properties pair readable labels with fixed BorderVisibility or BorderRadius
 * values. The nested data classes each bundle four flags, one per edge or corner, so a single
 * chosen option sets all four at once.
 */
package talnolor

import androidx.compose.runtime.Composer

/**
 * As an object there is one instance, and its property values are created once, when the object is
 * first used.
 */
object FormInputComponent :
    ComposableBase() {
    /**
     * A getter returning a constant string, so every read gives the same text.
     */
    override val headerText: String
        get() = "FormInput"

    /**
     * Builds no content itself; it hands back whatever FormInputComposables.contextualContent
     * holds at the time of the call.
     */
    override fun ContextualContent(): Function2<Composer, Int, Unit> {
        return FormInputComposables.contextualContent
    }

    /**
     * Combines the values of the Edges of the [FormInput]
     * @param start True if edge on the start side is present, else False.
     * @param end True if edge on the end side is present, else False.
     * @param top True if edge on the top side is present, else False.
     * @param bottom True if edge on the bottom side is present, else False.
     * */
    data class BorderVisibility(
        val start: Boolean,
        val end: Boolean,
        val top: Boolean,
        val bottom: Boolean
    )

    /**
     * Combines the values of the Shape of the [FormInput]
     * @param startTop True if corner on the start-top side is present, else False.
     * @param endTop True if corner on the end-top side is present, else False.
     * @param startBottom True if corner on the start-bottom side is present, else False.
     * @param endBottom True if corner on the end-bottom side is present, else False.
     * */
    data class BorderRadius(
        val startTop: Boolean,
        val startBottom: Boolean,
        val endTop: Boolean,
        val endBottom: Boolean
    )

    /**
     * Non-nullable text values for the label and the entered input; messageTextProperty is the
     * only text property here that may be null.
     */
    val labelProperty =
        getStringProperty(name = "label")

    val inputProperty =
        getStringProperty(name = "input")

    /**
     * Separate flags for the start and end icon, so either side can be turned on alone.
     */
    val hasStartIconProperty =
        getBooleanProperty(name = "hasStartIcon")

    val hasEndIconProperty =
        getBooleanProperty(name = "hasEndIcon")

    /**
     * Offers eleven of the sixteen possible edge combinations: all, none, top and bottom together,
     * each edge alone, and each edge left out. Each label is paired with the value it stands for;
     * for example "Top invisible" gives start, end and bottom true and top false.
     */
    val borderVisibilityProperty =
        getProperty(
            name = "borderVisibility",
            options = listOf(
                "All Borders visible" to BorderVisibility(
                    start = true,
                    end = true,
                    top = true,
                    bottom = true
                ),
                "No Borders visible" to BorderVisibility(
                    start = false,
                    end = false,
                    top = false,
                    bottom = false
                ),
                "Top and Bottom visible" to BorderVisibility(
                    start = false,
                    end = false,
                    top = true,
                    bottom = true
                ),
                "Start visible" to BorderVisibility(
                    start = true,
                    end = false,
                    top = false,
                    bottom = false
                ),
                "Top visible" to BorderVisibility(
                    start = false,
                    end = false,
                    top = true,
                    bottom = false
                ),
                "End visible" to BorderVisibility(
                    start = false,
                    end = true,
                    top = false,
                    bottom = false
                ),
                "Bottom visible" to BorderVisibility(
                    start = false,
                    end = false,
                    top = false,
                    bottom = true
                ),
                "Start invisible" to BorderVisibility(
                    start = false,
                    end = true,
                    top = true,
                    bottom = true
                ),
                "Top invisible" to BorderVisibility(
                    start = true,
                    end = true,
                    top = false,
                    bottom = true
                ),
                "End invisible" to BorderVisibility(
                    start = true,
                    end = false,
                    top = true,
                    bottom = true
                ),
                "Bottom invisible" to BorderVisibility(
                    start = true,
                    end = true,
                    top = true,
                    bottom = false
                )
            )
        )

    /**
     * Eleven corner presets built like the border presets. Arguments are named, so each value
     * stays right even though the constructor order (startTop, startBottom, endTop, endBottom)
     * differs from the order in the KDoc. For example "Top Corners rounded" sets startTop and
     * endTop true and both bottom corners false.
     */
    val borderRadiusProperty =
        getProperty(
            name = "borderRadius",
            options = listOf(
                "Rounded Corners" to BorderRadius(
                    startTop = true,
                    startBottom = true,
                    endTop = true,
                    endBottom = true
                ),
                "Not Rounded Corners" to BorderRadius(
                    startTop = false,
                    startBottom = false,
                    endTop = false,
                    endBottom = false
                ),
                "Top Corners rounded" to BorderRadius(
                    startTop = true,
                    startBottom = false,
                    endTop = true,
                    endBottom = false
                ),
                "Start-Top rounded" to BorderRadius(
                    startTop = true,
                    startBottom = false,
                    endTop = false,
                    endBottom = false
                ),
                "End-Top rounded" to BorderRadius(
                    startTop = false,
                    startBottom = false,
                    endTop = true,
                    endBottom = false
                ),
                "Start-Bottom rounded" to BorderRadius(
                    startTop = false,
                    startBottom = true,
                    endTop = false,
                    endBottom = false
                ),
                "End-Bottom rounded" to BorderRadius(
                    startTop = false,
                    startBottom = false,
                    endTop = false,
                    endBottom = true
                ),
                "Start-Top not rounded" to BorderRadius(
                    startTop = false,
                    startBottom = true,
                    endTop = true,
                    endBottom = true
                ),
                "End-Top not rounded" to BorderRadius(
                    startTop = true,
                    startBottom = true,
                    endTop = false,
                    endBottom = true
                ),
                "Start-Bottom not rounded" to BorderRadius(
                    startTop = true,
                    startBottom = false,
                    endTop = true,
                    endBottom = true
                ),
                "End-Bottom not rounded" to BorderRadius(
                    startTop = true,
                    startBottom = true,
                    endTop = true,
                    endBottom = false
                )
            )
        )

    /**
     * Disabled is a separate property from error, so both can be set at the same time.
     */
    val disabledProperty =
        getBooleanProperty(name = "disabled")

    /**
     * Nullable, so the message can be absent altogether, which the non-nullable string properties
     * cannot express.
     */
    val messageTextProperty =
        getNullableStringProperty(name = "messageText")

    /**
     * error and hasErrorIcon are two independent flags, so any of their four combinations can be
     * set.
     */
    val errorProperty =
        getBooleanProperty(name = "error")

    val hasErrorIconProperty =
        getBooleanProperty(name = "hasErrorIcon")

    val isButtonProperty =
        getBooleanProperty(name = "isButton")

    /**
     * Each of the last three properties holds one independent flag, set under the name given here.
     */
    val isMessageboxClickableProperty =
        getBooleanProperty(name = "isMessageboxClickable")

    val isSingleLineProperty =
        getBooleanProperty(name = "isSingleLine")
}
