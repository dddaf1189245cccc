/*
 * Shows a free-text question: a bold label with an asterisk when required, an optional tooltip and
 * a multi-line text field that reports each edit as a string answer. The field keeps its own
 * TextFieldValue, so the cursor and selection survive recomposition. A LaunchedEffect replaces the
 * field's text only when the incoming answer differs from what is shown.
 */
package com.siemens.sdk.flow.feedback.components

import android.text.Html
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.feedback.data.FeedbackAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackQuestionItem
import com.siemens.sdk.flow.feedback.data.FeedbackStringAnswer

@Composable
fun TrmStringQuestion(
    questionItem: FeedbackQuestionItem,
    onQuestionAnswered: (FeedbackAnswer) -> Unit,
    answer: FeedbackAnswer?,
    readOnly: Boolean
) {
    // A null answer, or an answer of another type, falls back to an empty field.
    val answerValue = (answer as? FeedbackStringAnswer)?.value ?: ""

    // Keyed by parameterName, so switching questions starts from the new question's answer rather
    // than the old text.
    var textFieldValue by remember(questionItem.parameterName) {
        mutableStateOf(TextFieldValue(answerValue))
    }

    // Sync external changes
    LaunchedEffect(answerValue) {
        // Equal text is skipped so the cursor stays put when the answer only echoes what was
        // typed; on a real outside change the cursor moves to the start, the default selection of
        // a new TextFieldValue.
        if (textFieldValue.text != answerValue) {
            textFieldValue = textFieldValue.copy(
                text = answerValue,
                selection = TextFieldValue(answerValue).selection
            )
        }
    }

    val label = Html.fromHtml(questionItem.label, Html.FROM_HTML_MODE_LEGACY).toString().replace("\n", "")
    val tooltip = questionItem.tooltip

    Text(
        text = label + if (questionItem.required) "*" else "",
        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
    )

    if (!tooltip.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = tooltip, style = MaterialTheme.typography.bodySmall)
    }
    Spacer(modifier = Modifier.height(12.dp))

    // Each change is reported before it is stored locally, including cursor-only moves; the field
    // shows 4 to 10 lines and is disabled when readOnly is set.
    TextField(
        value = textFieldValue,
        onValueChange = {
            onQuestionAnswered(FeedbackStringAnswer(questionItem.parameterName, questionItem.index, it.text))
            textFieldValue = it
        },
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        enabled = !readOnly,
        label = { Text(text = "") },
        maxLines = 10,
        minLines = 4
    )
}
