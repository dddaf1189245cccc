/*
 * Renders a star-rating question with five stars for each sub-element and reports each tap as a
 * FeedbackRatingAnswer keyed by the sub-element's position. The incoming answer seeds a local
 * state map of position to star count. That map is rebuilt whenever the answer changes. A tap
 * writes into the same map and then passes a copy of the whole map to onQuestionAnswered. With
 * readOnly set, the stars still show the answer but ignore taps.
 */
package com.siemens.sdk.flow.feedback.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import talnolor.AppTheme

@Composable
fun TrmInlineRatingQuestion(
    questionItem: FeedbackQuestionItem,
    onQuestionAnswered: (FeedbackAnswer) -> Unit,
    answer: FeedbackAnswer?,
    readOnly: Boolean
) {
    // An answer that is null or not a FeedbackRatingAnswer yields an empty map, so every star
    // starts unfilled.
    val value = ((answer as? FeedbackRatingAnswer)?.value) ?: emptyMap()
    val ratingIndex = questionItem.parameterName
    // Keyed on parameterName, so a different question gets a fresh map; putAll here only seeds it
    // on creation, and later answers arrive through the effect below.
    val rating = remember(ratingIndex) { mutableStateMapOf<Int, Int>().apply { putAll(value) } }

    // Replace the local ratings whenever the externally supplied answer changes
    LaunchedEffect(value) {
        // Clearing first drops positions the new answer no longer holds, e.g. local {0=2, 1=4} and
        // incoming {0=5} leave {0=5}.
        rating.clear()
        rating.putAll(value)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // Every sub-element's label and stars are laid out in this one horizontal Row.
        Row(modifier = Modifier.padding(top = 16.dp)) {

            // A null subElements list renders no stars; index is the list position and doubles as
            // the key into the rating map.
            questionItem.subElements?.forEachIndexed { index, subElement ->
                val subElementLabel = subElement.label
                Text(
                    text = subElementLabel,
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = AppTheme.colors.content.primary,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                Spacer(modifier = Modifier.padding(8.dp))
                (1..5).forEach { counter ->
                    val filled = counter <= (rating[index] ?: 0)
                    // A star is active when its number is at or below the row's rating, so a
                    // rating of 3 fills stars 1 to 3 and a missing rating fills none.
                    Icon(
                        painter = painterResource(if (filled) R.drawable.nxt_star_active else R.drawable.nxt_star),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                // Read-only mode leaves both the local map and the callback
                                // untouched.
                                if(readOnly) return@clickable
                                rating[index] = counter
                                // Reports every row's rating, e.g. tapping the third star of
                                // sub-element 1 after rating sub-element 0 with 2 sends {0=2, 1=3}.
                                onQuestionAnswered(
                                    FeedbackRatingAnswer(questionItem.parameterName, questionItem.index, rating.toMap())
                                )
                            },
                        tint = if (isSystemInDarkTheme()) Color.White else Color.DarkGray
                    )
                    Spacer(modifier = Modifier.padding(8.dp))
                }
            }
        }
    }
}
