/*
 * Shows a bold label with an asterisk when required, an optional tooltip and five clickable stars,
 * and reports the chosen star count as a rating answer. The count lives in a Compose state map
 * under key 0. The map is seeded from the incoming answer and replaced whenever that answer
 * changes. Clicks write the map first and then pass that same map to onQuestionAnswered. When
 * readOnly is set, the stars are still shown but clicks are ignored.
 */
package com.siemens.sdk.flow.feedback.components

import android.text.Html
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.feedback.data.FeedbackAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackQuestionItem
import com.siemens.sdk.flow.feedback.data.FeedbackRatingAnswer
import de.talnolor.android.nxtcomponents.R

@Composable
fun TrmSingleRatingQuestion(
    questionItem: FeedbackQuestionItem,
    onQuestionAnswered: (FeedbackAnswer) -> Unit,
    answer: FeedbackAnswer?,
    readOnly: Boolean
) {
    // A null answer, or an answer of another type, gives an empty map, which shows zero stars.
    val answerValue = (answer as? FeedbackRatingAnswer)?.value ?: emptyMap()

    // Initialize state for this question
    val rating = remember(questionItem.parameterName) { mutableStateMapOf<Int, Int>().apply { putAll(answerValue) } }

    // Sync external answer changes
    LaunchedEffect(answerValue) {
        // Copies before clearing, so the sync still works if answerValue is the same map instance
        // as rating.
        val incoming = answerValue.toMap()
        rating.clear()
        rating.putAll(incoming)
    }

    // Converts the HTML label to plain text and drops the line breaks the conversion adds, such as
    // after a paragraph, so the label stays on one line.
    val label = Html.fromHtml(questionItem.label, Html.FROM_HTML_MODE_LEGACY).toString().replace("\n", "")
    val tooltip = questionItem.tooltip
    val required = questionItem.required

    Column {
        Text(
            text = label + if (required) "*" else "",
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
        )

        if (!tooltip.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = tooltip,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Spacer(modifier = Modifier.height(12.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 16.dp)
        ) {
            Spacer(modifier = Modifier.padding(8.dp))
            for (i in 1..5) {
                // Elvis binds tighter than >=, so this reads (rating[0] ?: 0) >= i; with a stored
                // 3, stars 1 to 3 are active and stars 4 and 5 are inactive.
                val isSelected = rating[0] ?: 0 >= i
                val isDarkTheme = isSystemInDarkTheme()
                val iconRes = if (isSelected) R.drawable.nxt_star_active else R.drawable.nxt_star
                val tintColor = if (isDarkTheme) Color.White else Color.Gray
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            if (!readOnly) {
                                // Star i stores i outright, so clicking the 2nd star after the 4th
                                // lowers the rating to 2.
                                rating[0] = i
                                onQuestionAnswered(FeedbackRatingAnswer(questionItem.parameterName, questionItem.index, rating))
                            }
                        },
                    tint = tintColor
                )
                Spacer(modifier = Modifier.padding(8.dp))
            }
        }
    }
}
