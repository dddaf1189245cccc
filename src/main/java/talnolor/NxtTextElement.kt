/*
 * Describes the "NxtText" element and registers its text, inline content, case, single line and
 * clipping properties through the base class getters.
 */
package talnolor

object NxtTextElement : ComposableBase() {
    override val headerText = "NxtText"

    val textProperty = this.getStringProperty("text")
    val withInlineContentProperty = this.getBooleanProperty("withInlineContent")
    val textCaseProperty = this.getEnumProperty("textCase", TextTransform.entries)
    val isSingleLineProperty = this.getBooleanProperty("isSingleLine")
    val clipTextProperty = this.getBooleanProperty("clipText")

    override fun ContextualContent() = ComposableLambdas.chipLambda
}
