/*
 * Gson-mapped, Java-serializable feedback response in which id and voucherRef may be null, while
 * timestamp and answers must be given.
 */
package com.siemens.sdk.flow.feedback.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * answers is typed as FeedbackAnswer, so it can hold both rating and string answers.
 */
data class LoyaltyFeedbackResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("timestamp")
    val timestamp: Date,
    @SerializedName("voucherRef")
    var voucherRef: Int? = null,
    @SerializedName("answers")
    val answers: List<FeedbackAnswer>
) : Serializable
