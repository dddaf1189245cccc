/*
 * Builds an interactive preview of ListItemInteract whose inputs can each be switched at runtime.
 * Every field registers a named selectable option with the base class while the object is
 * constructed. ContextualContent reads the current selection of each option through collectState
 * and passes them all into one ListItemInteract call. Subclasses supply only the constructor label
 * and resolveStyle, so one preview body serves every style variant.
 */
package talnolor

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * The constructor argument is used only to build propertyLabel. The option fields below are
 * created in declaration order, so each registration runs once per instance, before any content is
 * composed.
 */
internal abstract class SignetPreviewBase(propertyName: String) :
    ComposableBase() {

    /**
     * A subclass passing "style" gets the header "Property: style" through getHeaderText.
     */
    val propertyLabel: String = "Property: $propertyName"
    val title: SelectableOptions<String> = getStringProperty("title")
    val subTitle: SelectableOptions<String?> = getNullableStringProperty("subTitle")
    /**
     * The enum options take an explicit DEFAULT value as their starting selection. The string and
     * boolean options are declared without one.
     */
    val variant: SelectableOptions<ListItemSize> = getEnumProperty("variant", ListItemSize.DEFAULT)
    val hasIcon: SelectableOptions<Boolean> = getBooleanProperty("hasIcon")
    val description: SelectableOptions<String?> = getNullableStringProperty("description")
    val hasMessageIcon: SelectableOptions<Boolean> = getBooleanProperty("hasMessageIcon")
    val messageIconVariant: SelectableOptions<ListItemSeverity> = getEnumProperty("messageIconVariant", ListItemSeverity.DEFAULT)
    val isSingleGroup: SelectableOptions<Boolean> = getBooleanProperty("isSingleGroup")

    // Selectable sample signet lists shown in the preview
    val signetConfigs = getProperty(
        name = "signetConfigs",
        values = listOf(
            "emptyList" to emptyList<ListItemLine>(),
            "SignetSingle Examples" to listOf(
                ListItemLine(
                    icon = de.talnolor.android.nxtcomponents.R.drawable.nxt_prod_ice,
                    text = "ICE",
                    description = "ICE",
                    color = Color3(ColorFactory.fromArgb(0xFFE63556))
                ),
                ListItemLine(
                    icon = de.talnolor.android.nxtcomponents.R.drawable.nxt_prod_ic,
                    text = "IC",
                    description = "IC",
                    color = Color3(ColorFactory.fromArgb(0xFFE63556))
                ),
                ListItemLine(
                    icon = de.talnolor.android.nxtcomponents.R.drawable.nxt_prod_reg,
                    text = "reg",
                    color = Color3(ColorFactory.fromArgb(0xFF64B652))
                ),
                ListItemLine(
                    icon = de.talnolor.android.nxtcomponents.R.drawable.nxt_prod_comm,
                    text = "comm",
                    color = Color3(ColorFactory.fromArgb(0xFF1C8305))
                ),
                ListItemLine(
                    icon = de.talnolor.android.nxtcomponents.R.drawable.nxt_prod_bus,
                    text = "bus",
                    color = Color3(ColorFactory.fromArgb(0xFFA848C2))
                ),
                ListItemLine(
                    icon = de.talnolor.android.nxtcomponents.R.drawable.nxt_prod_tram,
                    text = "tram",
                    color = Color3(ColorFactory.fromArgb(0xFFF19A30))
                )
            ),
            "SignetMultiple Examples" to listOf(
                ListItemLine(
                    icon = de.talnolor.android.nxtcomponents.R.drawable.nxt_prod_ice,
                    text = "ICE",
                    description = "ICE",
                    color = Color3(ColorFactory.fromArgb(0xFFE63556))
                ),
                ListItemLine(
                    icon = de.talnolor.android.nxtcomponents.R.drawable.nxt_prod_ic,
                    text = null,
                    description = "IC",
                    code = listOf("EC", "NJ"),
                    color = Color3(ColorFactory.fromArgb(0xFFE63556))
                ),
                ListItemLine(
                    icon = de.talnolor.android.nxtcomponents.R.drawable.nxt_prod_reg,
                    text = null,
                    description = "Regional",
                    code = listOf("RE", "RB"),
                    color = Color3(ColorFactory.fromArgb(0xFF64B652))
                ),
                ListItemLine(
                    icon = de.talnolor.android.nxtcomponents.R.drawable.nxt_prod_comm,
                    text = null,
                    description = "S-Bahn",
                    code = listOf("1", "2", "3", "4", "5", "6", "7", "8", "21", "51"),
                    color = Color3(ColorFactory.fromArgb(0xFF1C8305))
                ),
                ListItemLine(
                    icon = de.talnolor.android.nxtcomponents.R.drawable.nxt_prod_bus,
                    text = null,
                    description = "Bus",
                    code = listOf("121", "128", "134", "170", "300", "500", "700", "900", "E10"),
                    color = Color3(ColorFactory.fromArgb(0xFFA848C2))
                ),
                ListItemLine(
                    icon = de.talnolor.android.nxtcomponents.R.drawable.nxt_prod_tram,
                    text = null,
                    description = "Stadtbahn",
                    code = listOf("1", "2", "3", "7", "8", "9", "10", "12", "13", "17"),
                    color = Color3(ColorFactory.fromArgb(0xFFF19A30))
                )
            )
        )
    )

    @Composable
    abstract fun resolveStyle(): ListItemInteractProperty

    /**
     * The returned lambda reads every option inside the composition rather than when
     * ContextualContent is called. Changing a selection therefore changes the rendered item. The
     * Context is captured from LocalContext here because the onClick callback runs outside
     * composition and cannot read composition locals itself. When hasIcon or hasMessageIcon is
     * false, the matching image is null rather than a placeholder. The locals messageIconVariant
     * and isSingleGroup reuse the property names: on the right of each declaration the local is
     * not yet in scope, so the call reads the class property, and the property is shadowed only
     * after that line. signetLines is one of the three lists in signetConfigs. The empty list
     * gives an item with no signet lines. The single examples set text on every line. The multiple
     * examples set text to null from the second line on and give those lines code lists instead,
     * such as the ten codes on the S-Bahn line.
     */
    override fun ContextualContent(): @Composable () -> Unit = {
        val context: Context = LocalContext.current
        val selectedVariant = variant.collectState()
        val leadingImage = if (hasIcon.collectState()) (IconResolver.resolve(de.talnolor.android.nxtcomponents.R.drawable.nxt_prod_bus)) else null
        val headline = title.collectState()
        val subHeadline = subTitle.collectState()
        val descriptionText = description.collectState()
        val messageImage = if (hasMessageIcon.collectState()) (IconResolver.resolve(de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm)) else null
        val messageIconVariant = messageIconVariant.collectState()
        val style = resolveStyle()
        val isSingleGroup = isSingleGroup.collectState()
        val signetLines = signetConfigs.collectState()

        ListItemInteract(
            size = selectedVariant,
            leadingImage = leadingImage,
            leadingImageDescription = "Icon Content Description",
            headline = headline,
            subHeadline = subHeadline,
            description = descriptionText,
            messageImage = messageImage,
            messageIconVariant = messageIconVariant,
            style = style,
            isSingleGroup = isSingleGroup,
            signetLines = signetLines,
            onClick = {
                Toast.makeText(context, "ListItem clicked", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * The header shown for this preview is the label built from the constructor argument, not a
     * value from any selectable option.
     */
    override fun getHeaderText() = propertyLabel
}
