/*
 * Answer holding one nullable flag per group option in list order; the transient parameter stays
 * out of Gson output, leaving the base's parameterName.
 */
package com.siemens.sdk.flow.feedback.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackBooleanGroupAnswer(
    @Transient private val parameter: String,
    @SerializedName(value = "idx")
    var idx: Int,
    @SerializedName(value = "value")
    var value: List<Boolean>?,
    @SerializedName(value = "type")
    val type: QuestionParamType = QuestionParamType.BOOLEAN_GROUP
) : FeedbackAnswer(parameter)
