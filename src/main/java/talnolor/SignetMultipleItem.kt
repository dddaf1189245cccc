/*
 * Describes the SignetMultiple composable through a header text, four selectable properties looked
 * up by name from the base helpers, and the line preview shown as contextual content.
 */
package talnolor

object SignetMultipleItem : ComposableBase() {
    override val headerText: String = "SignetMultiple"
    public val labelProperty: SelectableOptions<String> = getStringProperty("label")
    public val meansOfTransportColorProperty: SelectableOptions<Color3> =
        getColorProperty("meansOfTransportColor")
    public val additionalLabelProperty: SelectableOptions<String> =
        getStringProperty("additionalLabel")
    public val additionalLabelCountProperty: SelectableOptions<Int> =
        getItemCountProperty("additionalLabelCount")

    override fun ContextualContent() = ProductPreviews.linePreview
}
