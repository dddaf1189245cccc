/*
 * One selectable choice of a question, pairing its shown label with the integer value it stands
 * for.
 */
package com.siemens.sdk.flow.feedback.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class FeedbackQuestionOption (
    @SerializedName("label")
    val label: String,
    @SerializedName("value")
    val value: Int
) : Serializable
