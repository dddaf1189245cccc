/*
 * Describes one question as read from JSON: its index, input type, label and parameter name, plus
 * an optional tooltip, required flag and list of selectable choices.
 */
package com.siemens.sdk.flow.feedback.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class FeedbackQuestionItem (
    @SerializedName("idx")
    val index: Int,
    @SerializedName("type")
    val type: QuestionParamType,
    @SerializedName("tooltip")
    val tooltip: String? = null,
    @SerializedName("parameterName")
    val parameterName: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("required")
    val required: Boolean = false,
    @SerializedName("subElements")
    val subElements: List<FeedbackQuestionOption>? = null
)  : Serializable
