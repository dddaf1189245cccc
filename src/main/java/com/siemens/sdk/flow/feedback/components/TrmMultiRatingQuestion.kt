/*
 * Renders a star-rating question with a separate row of five stars for each sub-element and
 * reports each tap as a FeedbackRatingAnswer keyed by sub-element position. A local state map of
 * position to star count is seeded from the incoming answer. Later answers are only merged into
 * that map, so ratings for positions those answers omit are kept. Taps update the map and hand it
 * to onQuestionAnswered unless readOnly is true.
 */
package com.siemens.sdk.flow.feedback.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
fun TrmMultiRatingQuestion(
    questionItem: FeedbackQuestionItem,
    onQuestionAnswered: (FeedbackAnswer) -> Unit,
    answer: FeedbackAnswer?,
    readOnly: Boolean
) {
    // A null or non-rating answer gives an empty map, leaving every row unrated.
    val value = ((answer as? FeedbackRatingAnswer)?.value) ?: emptyMap()

    val ratingIndex = questionItem.parameterName
    // Recreated only when parameterName changes; the initial putAll covers the first composition
    // before the effect runs.
    val rating = remember(ratingIndex) { mutableStateMapOf<Int, Int>().apply { putAll(value) } }

    // Merge the externally supplied ratings into the local state
    LaunchedEffect(value) {
        // Entries are overwritten but never removed, e.g. local {0=2, 1=4} and incoming {0=5} give
        // {0=5, 1=4}.
        value.forEach { (index, currentRating) ->
            rating[index] = currentRating
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each sub-element gets its own Row, and its list position is the key into the rating map.
        questionItem.subElements?.forEachIndexed { index, option ->
            Row(modifier = Modifier.padding(top = 16.dp)) {
                Text(
                    text = option.label,
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = AppTheme.colors.content.primary,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                Spacer(modifier = Modifier.padding(8.dp))
                (1..5).forEach { counter ->
                    val selected = counter <= (rating[index] ?: 0)
                    // Stars up to the row's rating use the active drawable; tapping star 4 sets
                    // that row to 4 and fills stars 1 to 4.
                    Icon(
                        painter = painterResource(if (selected) R.drawable.nxt_star_active else R.drawable.nxt_star),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                // In read-only mode a tap neither changes the rating nor calls
                                // back.
                                if (readOnly) return@clickable
                                rating[index] = counter
                                onQuestionAnswered(
                                    FeedbackRatingAnswer(questionItem.parameterName, questionItem.index, rating)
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
