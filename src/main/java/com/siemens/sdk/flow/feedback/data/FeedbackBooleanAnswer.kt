/*
 * Answer holding one nullable yes/no value and its index; "type" is written out so the
 * deserializer can choose this class again.
 */
package com.siemens.sdk.flow.feedback.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackBooleanAnswer(
    @Transient private val parameter: String,
    @SerializedName(value = "idx")
    var idx: Int,
    @SerializedName(value = "value")
    var value: Boolean?,
    @SerializedName(value = "type")
    val type: QuestionParamType = QuestionParamType.BOOLEAN
) : FeedbackAnswer(parameter)
