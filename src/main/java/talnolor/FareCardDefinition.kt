/*
 * Preview definition of a FareCard component: apart from the header text, each field obtains a
 * named property from a ComposableBase getter, as an enum option, string, nullable string or
 * boolean, and ContextualContent supplies the preview theme.
 */
package talnolor

import androidx.compose.runtime.Composable

object FareCardDefinition : ComposableBase() {

    override val headerText = "FareCard"

    /**
     * Enum options for the card variant, starting at FareCardVariant.DEFAULT.
     */
    val variant: SelectableOptions<FareCardVariant> = getEnumProperty(
        "variant", FareCardVariant.DEFAULT
    )

    val headline = getStringProperty("headline")

    val startText = getStringProperty("startText")

    val destinationText = getStringProperty("destinationText")

    /**
     * Nullable, so the description can be left unset, like the other nullable text properties.
     */
    val description = getNullableStringProperty("description")

    val hasMessageIcon = getBooleanProperty("hasMessageIcon")

    /**
     * Severity options for the message icon, starting at ListItemSeverity.DEFAULT.
     */
    val messageIconVariant = getEnumProperty("messageIconVariant", ListItemSeverity.DEFAULT)

    val hasIconEnd = getBooleanProperty("hasIconEnd")

    val viaText = getNullableStringProperty("viaText")

    val appendix = getNullableStringProperty("appendix")

    val hasDestructiveButton = getBooleanProperty("hasDestructiveButton")

    val hasTopMessageBox = getBooleanProperty("hasTopMessageBox")

    val hasBottomMessageBox = getBooleanProperty("hasBottomMessageBox")

    /**
     * Prefix, price and suffix are separate nullable texts, so each can be left unset on its own.
     */
    val prefix = getNullableStringProperty("prefix")

    val price = getNullableStringProperty("price")

    val suffix = getNullableStringProperty("suffix")

    val hasFirstButton = getBooleanProperty("hasFirstButton")

    val hasSecondButton = getBooleanProperty("hasSecondButton")

    val hasThirdButton = getBooleanProperty("hasThirdButton")

    val hasPrice = getBooleanProperty("hasPrice")

    /**
     * Unlike the optional texts, the link text is a non-null string.
     */
    val linkText = getStringProperty("linkText")

    val linkHasIcon = getBooleanProperty("linkHasIcon")

    val hasLink = getBooleanProperty("hasLink")

    /**
     * Returns PreviewStyles.previewTheme as the composable content around the preview.
     */
    override fun ContextualContent(): @Composable () -> Unit = PreviewStyles.previewTheme
}
