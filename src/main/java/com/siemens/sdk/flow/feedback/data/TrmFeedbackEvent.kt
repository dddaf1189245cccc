/*
 * Gson-mapped event linking a user and an infotainment reference to raw feedback text;
 * originatingApp is TRM unless a caller passes another value.
 */
package com.siemens.sdk.flow.feedback.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TrmFeedbackEvent(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("infotainmentRef")
    val infotainmentRef: Int,
    @SerializedName("originatingApp")
    val originatingApp: String = "TRM",
    @SerializedName("rawFeedback")
    val rawFeedback: String
) : Serializable
