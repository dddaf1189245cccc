/*
 * Renders a yes/no feedback question as a title, an optional hint and a switch. The switch
 * position lives in local state, which starts from any stored answer and is kept per parameter
 * name. Each toggle updates that state and reports a boolean answer to the caller, and the switch
 * is disabled once the question is already answered.
 */
package com.siemens.sdk.flow.feedback.components

import android.text.Html
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.feedback.data.FeedbackAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackBooleanAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackQuestionItem

@Composable
fun TrmBooleanQuestion(
    item: FeedbackQuestionItem,
    onQuestionAnswered: (FeedbackAnswer) -> Unit,
    answer: FeedbackAnswer?,
    isAlreadyAnswered: Boolean
) {
    val cachedAnswer = answer as? FeedbackBooleanAnswer
    // A missing answer, or a stored answer of another type, starts the switch in the off position.
    val cachedAnswerValue = cachedAnswer?.value ?: false
    val updatableValue = remember(item.parameterName) { mutableStateOf(cachedAnswerValue) }

    // Reruns when the stored value changes, so a new answer from the caller overwrites a local
    // toggle; for the same parameter name the state object stays the same.
    LaunchedEffect(updatableValue, cachedAnswerValue) {
        updatableValue.value = cachedAnswerValue
    }

    // HTML in the label becomes plain text with line breaks removed, and a required question gets
    // a trailing asterisk.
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
    // The answer carries the question's parameter name and index together with the new position.
    Switch(
        onCheckedChange = { value ->
            updatableValue.value = value
            onQuestionAnswered(
                FeedbackBooleanAnswer(
                    parameter = item.parameterName,
                    idx = item.index,
                    value = updatableValue.value
                )
            )
        },
        checked = updatableValue.value,
        enabled = !isAlreadyAnswered
    )
}
