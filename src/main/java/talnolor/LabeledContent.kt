/*
 * Evaluates the label composable once and reports a blank label as an illegal argument. It then
 * renders the content in a labelled row scoped to this LabelScope.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
fun LabelScope.LabeledContent(
    label: @Composable () -> String,
    content: () -> Unit
) {
    val labelText = label()
    if (labelText.isBlank()) {
        ArgumentChecks.reportIllegalArgument("Label must not be blank")
    }

    SelectionComponents.LabeledRow(labelText, this, content)
}
