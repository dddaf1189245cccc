/*
 * Gson-mapped free-text answer, written out as idx, nullable text and a type that defaults to
 * STRING.
 */
package com.siemens.sdk.flow.feedback.data

import com.google.gson.annotations.SerializedName

/**
 * As in the rating answer, parameter is transient and only reaches the FeedbackAnswer constructor.
 */
data class FeedbackStringAnswer(
    @Transient
    private val parameter: String,
    @SerializedName("idx")
    var idx: Int,
    @SerializedName("value")
    var value: String?,
    @SerializedName("type")
    val type: QuestionParamType = QuestionParamType.STRING
) : FeedbackAnswer(parameter)
