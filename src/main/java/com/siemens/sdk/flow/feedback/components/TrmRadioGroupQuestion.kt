/*
 * Renders a single-choice feedback question as a title, an optional tooltip and one switch row per
 * option. Turning any switch on selects that option's value and reports it upward as a
 * FeedbackIntAnswer. The selection lives in local Compose state that is seeded from the incoming
 * answer and resynced whenever that answer's value changes. Row clicks and switch toggles share
 * the same update path, and read-only mode disables both. The preview drives it with a
 * three-option sample.
 */
package com.siemens.sdk.flow.feedback.components

import android.text.Html
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.feedback.data.FeedbackAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackIntAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackQuestionItem
import com.siemens.sdk.flow.feedback.data.FeedbackQuestionOption
import com.siemens.sdk.flow.feedback.data.QuestionParamType

@Composable
fun TrmRadioGroupQuestion(
    questionItem: FeedbackQuestionItem,
    onQuestionAnswered: (FeedbackAnswer) -> Unit,
    answer: FeedbackAnswer?,
    isReadOnly: Boolean
) {
    // A null or non-int answer falls back to 0, so no switch is on unless some option's value is
    // 0.
    val intAnswer = (answer as? FeedbackIntAnswer)?.value ?: 0
    // Keyed on parameterName, so showing a different question discards the old selection instead
    // of carrying it over.
    var selection by remember(questionItem.parameterName) {
        mutableIntStateOf(intAnswer)
    }
    // Keeps local state in step with the parent: if the passed answer changes from 2 to 3, the
    // effect reruns and the switch for value 3 turns on.
    LaunchedEffect(intAnswer) {
        selection = intAnswer
    }
    val label = Html.fromHtml(questionItem.label, Html.FROM_HTML_MODE_LEGACY).toString()
    // Line breaks left by the HTML parse are stripped so the title renders as one run of text.
    val labelWithoutNewLine = label.replace("\n", "")
    val tooltip = questionItem.tooltip
    val isRequired = questionItem.required
    Column(modifier = Modifier) {
        // Required questions get a trailing asterisk after the title.
        Text(
            text = labelWithoutNewLine + if (isRequired) "*" else "",
            style = MaterialTheme.typography.titleLarge.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold
            )
        )
        if (!tooltip.isNullOrEmpty()) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = tooltip,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface
                )
            )
        }
        Spacer(Modifier.height(12.dp))
        // A null option list renders no rows, leaving just the title and tooltip.
        questionItem.subElements?.forEach { option ->
            val isSwitchOn = (selection == option.value)
            Row(
                modifier = Modifier.clickable(
                    onClick = {
                        selection = option.value
                        onQuestionAnswered(
                            FeedbackIntAnswer(
                                questionItem.parameterName,
                                questionItem.index,
                                selection
                            )
                        )
                    },
                    enabled = !isReadOnly
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isChecked is ignored, so tapping a switch that is already on keeps it on and
                // reports the same answer again; one option cannot be deselected except by
                // choosing another.
                Switch(
                    checked = isSwitchOn,
                    onCheckedChange = { isChecked ->
                        selection = option.value
                        onQuestionAnswered(
                            FeedbackIntAnswer(
                                questionItem.parameterName,
                                questionItem.index,
                                selection
                            )
                        )
                    },
                    enabled = !isReadOnly
                )
                Text(
                    text = option.label,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Composable
fun RadioGroupQuestionPreview() {
    val item = FeedbackQuestionItem(
        1,
        QuestionParamType.RADIO_GROUP,
        "Choose one of the following options",
        "radio_group_question",
        "Select an option",
        true,
        listOf(
            FeedbackQuestionOption("Option 1", 1),
            FeedbackQuestionOption("Option 2", 2),
            FeedbackQuestionOption("Option 3", 3),
        )
    )
    val printAnswer = remember {
        { answer: FeedbackAnswer -> println("Answer: $answer") }
    }
    // The initial answer value 2 makes the "Option 2" switch start on.
    TrmRadioGroupQuestion(
        item,
        printAnswer,
        FeedbackIntAnswer("radio_group_question", 1, 2),
        false
    )
}
