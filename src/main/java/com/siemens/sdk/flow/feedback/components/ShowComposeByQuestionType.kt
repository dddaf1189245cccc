/*
 * Picks the composable that draws a feedback question from the question's type and passes it the
 * item, the answer callback, the current answer and the read-only flag unchanged. Rating groups
 * are split further by three predicates that check whether the question has a label and whether it
 * has sub-elements.
 */
package com.siemens.sdk.flow.feedback.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.siemens.sdk.flow.feedback.data.FeedbackAnswer
import com.siemens.sdk.flow.feedback.data.FeedbackQuestionItem
import com.siemens.sdk.flow.feedback.data.QuestionParamType

@Composable
fun ShowComposeByQuestionType(
    item: FeedbackQuestionItem,
    onNewAnswer: (FeedbackAnswer) -> Unit,
    answer: FeedbackAnswer?,
    readOnly: Boolean,
) {
    when (item.type) {
        QuestionParamType.STRING -> {
            TrmStringQuestion(item, onNewAnswer, answer, readOnly)
        }

        QuestionParamType.BOOLEAN -> {
            TrmBooleanQuestion(item, onNewAnswer, answer, readOnly)
        }

        QuestionParamType.RADIO_GROUP -> {
            TrmRadioGroupQuestion(item, onNewAnswer, answer, readOnly)
        }

        QuestionParamType.BOOLEAN_GROUP -> {
            TrmBooleanGroupQuestion(item, onNewAnswer, answer, readOnly)
        }

        QuestionParamType.BUTTON_GROUP -> {
            TrmButtonGroupQuestion(item, onNewAnswer, answer, readOnly)
        }

        QuestionParamType.BUTTON_TOGGLE_GROUP -> {
            TrmButtonToggleGroupQuestion(item, onNewAnswer, answer, readOnly)
        }

        QuestionParamType.RATING_GROUP -> {
            // The three rating predicates never overlap, so the order of checks does not matter. A
            // rating group with an empty label and null or empty sub-elements matches none of them
            // and shows the unsupported text. For example, label "" with subElements [] makes all
            // three return false.
            if (isSingleTitleRating(item)) {
                TrmSingleRatingQuestion(item, onNewAnswer, answer, readOnly)
            } else if (isInlineRating(item)) {
                TrmInlineRatingQuestion(item, onNewAnswer, answer, readOnly)
            } else if (isMultiRating(item)) {
                TrmMultiRatingQuestion(item, onNewAnswer, answer, readOnly)
            } else{
                Column {
                    Text(text = "Unsupported rating type")
                }
            }
        }
    }
}

/**
 * A null sub-element list gives null from the safe call, and null == true is false, so null counts
 * as having no sub-elements.
 */
fun isInlineRating(question: FeedbackQuestionItem): Boolean {
    return question.type == QuestionParamType.RATING_GROUP && question.label.isEmpty() && question.subElements?.isNotEmpty() == true
}

fun isMultiRating(question: FeedbackQuestionItem): Boolean {
    return question.type == QuestionParamType.RATING_GROUP && question.label.isNotEmpty() && question.subElements?.isNotEmpty() == true
}

/**
 * isNullOrEmpty treats a null list the same as an empty one.
 */
fun isSingleTitleRating(question: FeedbackQuestionItem): Boolean {
    return question.type == QuestionParamType.RATING_GROUP && question.label.isNotEmpty() && question.subElements.isNullOrEmpty()
}
