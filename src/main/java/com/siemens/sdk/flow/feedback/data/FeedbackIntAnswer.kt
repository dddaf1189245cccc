/*
 * Answer holding one chosen integer, such as a radio selection, with its index; "type" defaults to
 * RADIO_GROUP, which the deserializer maps back here.
 */
package com.siemens.sdk.flow.feedback.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackIntAnswer(
    @Transient private val parameter: String,
    @SerializedName(value = "idx")
    var idx: Int,
    @SerializedName(value = "value")
    var value: Int?,
    @SerializedName(value = "type")
    val type: QuestionParamType = QuestionParamType.RADIO_GROUP
) : FeedbackAnswer(parameter)
