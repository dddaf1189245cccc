/*
 * One feedback form page, holding a numeric id and its ordered questions; it is Gson-mapped and
 * Java-serializable.
 */
package com.siemens.sdk.flow.feedback.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TrmFeedbackForm(
    @SerializedName("id")
    val id: Int,
    @SerializedName("questions")
    val questions: List<FeedbackQuestionItem>
) : Serializable
