/*
 * Renders one feedback question as a heading, an optional tooltip and a vertical stack of buttons,
 * one per sub-element, which act as a single-choice group. The chosen value lives in local Compose
 * state and is re-synced from the incoming answer. Each tap reports a FeedbackIntAnswer built from
 * the question's parameterName, index and the tapped option's value. Once isAlreadyAnswered is
 * true, every button is disabled, so the selection is shown but can no longer change.
 */
package com.siemens.sdk.flow.feedback.components

import android.text.Html
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.feedback.data.FeedbackAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackIntAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackQuestionItem
import talnolor.AppTheme

@Composable
fun TrmButtonToggleGroupQuestion(
    questionItem: FeedbackQuestionItem,
    onQuestionAnswered: (FeedbackAnswer) -> Unit,
    answer: FeedbackAnswer?,
    isAlreadyAnswered: Boolean
) {
    // Initialize state from answer; answers that are not FeedbackIntAnswer start at 0.
    val intAnswer = answer as? FeedbackIntAnswer
    // With no int answer, the value 0 is preselected, so no button looks selected unless an
    // option's value is 0.
    val initialIntValue = intAnswer?.value ?: 0
    // Keyed on parameterName, so the selection persists across recompositions and resets only when
    // a different question is shown.
    val selectedValue =
        remember(questionItem.parameterName) { mutableIntStateOf(initialIntValue) }

    // Recompute selectedValue if answer changes externally
    LaunchedEffect(initialIntValue) {
        // Runs only when initialIntValue changes, so a local tap is not overwritten until the
        // parent passes a different answer value.
        selectedValue.value = initialIntValue
    }

    val label = Html.fromHtml(questionItem.label, Html.FROM_HTML_MODE_LEGACY).toString()
    // Line breaks are dropped without adding spaces, so "Rate<br>us" becomes "Rateus".
    val cleanedLabel = label.replace("\n", "")
    val tooltip: String? = questionItem.tooltip
    val isMandatory = questionItem.required

    Column(modifier = Modifier) {
        Text(
            text = cleanedLabel + if (isMandatory) "*" else "",
            style = MaterialTheme.typography.titleLarge.copy(
                color = AppTheme.colors.accent.content,
                fontWeight = FontWeight.SemiBold
            )
        )
        // A null or empty tooltip skips both the spacer and the text.
        tooltip?.takeIf { it.isNotEmpty() }?.let {
            Spacer(modifier = Modifier.padding(4.dp))
            Text(
                it,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = AppTheme.colors.accent.content
                )
            )
        }
        Spacer(modifier = Modifier.padding(12.dp))
        // A null sub-element list renders the heading with no buttons.
        questionItem.subElements?.forEach { option ->
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                val cardColors = if (selectedValue.value == option.value) {
                    ButtonDefaults.buttonColors(containerColor = AppTheme.colors.accent.content)
                } else {
                    ButtonDefaults.buttonColors(containerColor = AppTheme.colors.surface.base)
                }
                // The state is written before the callback, so the reported answer carries the
                // tapped value.
                Button(
                    onClick = {
                        selectedValue.value = option.value
                        onQuestionAnswered(
                            FeedbackIntAnswer(
                                questionItem.parameterName,
                                questionItem.index,
                                selectedValue.value
                            )
                        )
                    },
                    enabled = !isAlreadyAnswered,
                    colors = cardColors
                ) {
                    val isSelected = selectedValue.value == option.value
                    // The contrasting surface label color applies only while selectable; after
                    // answering, only the bold weight marks the selection.
                    val labelColor = if (isSelected && !isAlreadyAnswered) {
                        AppTheme.colors.surface.base
                    } else {
                        AppTheme.colors.accent.content
                    }
                    Text(
                        option.label,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = labelColor,
                            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
                        )
                    )
                }
            }
        }
    }
}
