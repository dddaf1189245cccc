/*
 * Renders a multi-select feedback question as a title, an optional hint and one toggle button per
 * sub-element. Each button's on/off flag is kept in a map from option position to boolean. The map
 * starts from a stored list answer, is refilled when that answer changes, and is kept per
 * parameter name. Each click flips one flag and reports the map's values as a list answer. Once
 * the question is answered, every button is disabled, and selected ones are shown in a semibold
 * weight.
 */
package com.siemens.sdk.flow.feedback.components

import android.text.Html
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.feedback.data.FeedbackAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackBooleanGroupAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackQuestionItem
import com.siemens.sdk.flow.feedback.data.FeedbackQuestionOption

@Composable
fun TrmButtonGroupQuestion(
    item: FeedbackQuestionItem,
    onQuestionAnswered: (FeedbackAnswer) -> Unit,
    answer: FeedbackAnswer?,
    isAlreadyAnswered: Boolean
) {
    val cachedAnswer = answer as? FeedbackBooleanGroupAnswer
    // Turns a stored list into position keys, so [true, false, true] becomes {0=true, 1=false,
    // 2=true}. With no stored answer, or one of another type, the map is empty.
    val cachedAnswerIndices = cachedAnswer?.value?.mapIndexed { index, selected ->
        index to selected
    }?.toMap() ?: emptyMap()
    val selectedOptions =
        remember(item.parameterName) { mutableStateMapOf<Int, Boolean>().apply { putAll(cachedAnswerIndices) } }

    // Maps compare by content, so this reruns only when the stored selection actually changes. It
    // then replaces the local flags wholesale rather than merging them.
    LaunchedEffect(selectedOptions, cachedAnswerIndices) {
        selectedOptions.clear()
        selectedOptions.putAll(cachedAnswerIndices)
    }

    Column {
        Text(
            text = (Html.fromHtml(
                item.label,
                0
            ).toString().replace("\n", "") + if (item.required) "*" else ""),
            style = MaterialTheme.typography.subtitle1.copy(
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.SemiBold
            )
        )

        val tooltip = item.tooltip
        if (!tooltip.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = tooltip,
                style = MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.primary)
            )
        }

        Spacer(modifier = Modifier.height(12.dp))
        item.subElements?.forEachIndexed { idx, buttonGroupItem ->
            // Options without a stored answer start out unselected
            if (selectedOptions[idx] == null) selectedOptions[idx] = false
            // Read once per composition for styling; the click handler reads the map again, so the
            // flip it makes uses the current flag and not this value.
            val selected = selectedOptions[idx] == true
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Clicking flips only this position, so {0=false, 1=false} becomes {0=false,
                // 1=true} after the second button is clicked; every flag in the map is then sent.
                Button(
                    onClick = {
                        selectedOptions[idx] = !(selectedOptions[idx] ?: false)
                        onQuestionAnswered(
                            FeedbackBooleanGroupAnswer(
                                parameter = item.parameterName,
                                idx = item.index,
                                value = selectedOptions.values.toList()
                            )
                        )
                    },
                    enabled = !isAlreadyAnswered,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (selected) {
                            // Selected buttons fill with the primary colour and unselected ones
                            // with the on-primary colour.
                            MaterialTheme.colors.primary
                        } else {
                            MaterialTheme.colors.onPrimary
                        }
                    )
                ) {
                    Text(
                        text = buttonGroupItem.label,
                        style = MaterialTheme.typography.body1.copy(
                            color = if (selected && !isAlreadyAnswered) {
                                MaterialTheme.colors.onPrimary
                            } else {
                                MaterialTheme.colors.primary
                            },
                            fontWeight = if (selected && isAlreadyAnswered) {
                                FontWeight.SemiBold
                            } else {
                                FontWeight.Normal
                            }
                        )
                    )
                }
            }

        }
    }
}
