/*
 * Draws a titled list of switches, one per sub-element, and reports the whole on/off list after
 * every change. The stored answer's booleans become an index-to-value map. That map is copied into
 * a state map remembered per parameter name and copied again whenever its contents change. A row
 * click or a switch toggle updates the entry at that index and emits a new
 * FeedbackBooleanGroupAnswer built from the map's values. When readOnly is true, both the row
 * click and the switch are disabled.
 */
package com.siemens.sdk.flow.feedback.components

import android.text.Html
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.feedback.data.FeedbackAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackBooleanGroupAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackQuestionItem
import talnolor.LocalTheme

@Composable
fun TrmBooleanGroupQuestion(
    item: FeedbackQuestionItem,
    onQuestionAnswered: (FeedbackAnswer) -> Unit,
    answer: FeedbackAnswer?,
    readOnly: Boolean,
) {
    // For example, [true, false] becomes {0=true, 1=false}. A null answer or an answer of another
    // type gives an empty map.
    val optionAnswer = (answer as? FeedbackBooleanGroupAnswer)?.value?.mapIndexed { index, b ->
        index to b
    }?.toMap() ?: mapOf()

    // Keyed on parameterName, so a different question starts from fresh state. The initial putAll
    // lets the first frame show the stored answer before the effect runs.
    val selectedOptions =
        remember(item.parameterName) { mutableStateMapOf<Int, Boolean>().apply { putAll(optionAnswer) } }

    // Map keys compare by content, so this restarts only when the stored answer's values change.
    // It then replaces any local toggles with those values.
    LaunchedEffect(optionAnswer) {
        selectedOptions.clear()
        selectedOptions.putAll(optionAnswer)
    }
    // Legacy-mode HTML parsing turns the label markup into plain text.
    val title = Html.fromHtml(item.label, Html.FROM_HTML_MODE_LEGACY).toString()


    Column(modifier = Modifier) {
        // Line breaks from the HTML conversion are removed, and required questions get a trailing
        // asterisk.
        Text(
            text = "${title.replace("\n", "")}${if (item.required) "*" else ""}",
            style = LocalTheme.current.typography.title.copy(
                color = LocalTheme.current.colors.content.primary,
                fontWeight = FontWeight.Bold
            )
        )
        // The tooltip and the spacer above it appear only when the tooltip is non-null and not
        // empty.
        if (!item.tooltip.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "${item.tooltip}",
                style = LocalTheme.current.typography.body.copy(color = LocalTheme.current.colors.content.primary)
            )
        }
        Spacer(modifier = Modifier.height(12.dp))

        // A null sub-element list draws no rows. Clicking a row inverts that index's value,
        // treating a missing value as false, and then emits the full list.
        item.subElements?.forEachIndexed { index, option ->
            Row(
                modifier = Modifier.clickable(
                    enabled = !readOnly,
                    onClick = {
                        selectedOptions[index] = !(selectedOptions[index] ?: false)
                        onQuestionAnswered(
                            FeedbackBooleanGroupAnswer(
                                item.parameterName,
                                item.index,
                                selectedOptions.values.toList()
                            )
                        )
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Fills missing indices with false so the emitted list has one entry per option.
                // For example, with no answer and three options the map becomes {0=false, 1=false,
                // 2=false}. Toggling index 1 then emits a list with two false values and one true.
                if (selectedOptions[index] == null) {
                    selectedOptions[index] = false
                }
                // Unlike the row click, the switch stores the value it reports rather than
                // inverting the stored one.
                Switch(
                    checked = selectedOptions[index] ?: false,
                    enabled = !readOnly,
                    onCheckedChange = { newValue ->
                        selectedOptions[index] = newValue
                        onQuestionAnswered(
                            FeedbackBooleanGroupAnswer(
                                item.parameterName,
                                item.index,
                                selectedOptions.values.toList()
                            )
                        )
                    }
                )

                // The option label uses the theme's primary content color with Material body1
                // type.
                Text(
                    text = option.label, color = LocalTheme.current.colors.content.primary,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
