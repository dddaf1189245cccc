/*
 * Gson-mapped answer to a rating-group question, written out as idx, a nullable Int-to-Int value
 * map, and a type that defaults to RATING_GROUP.
 */
package com.siemens.sdk.flow.feedback.data

import com.google.gson.annotations.SerializedName

/**
 * parameter is transient, so Gson leaves it out; it is only handed to the FeedbackAnswer
 * constructor.
 */
data class FeedbackRatingAnswer(
    @Transient
    private val parameter: String,
    @SerializedName("idx")
    var idx: Int,
    @SerializedName("value")
    var value: Map<Int, Int>?,
    @SerializedName("type")
    val type: QuestionParamType = QuestionParamType.RATING_GROUP
) : FeedbackAnswer(parameter)
