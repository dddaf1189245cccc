/*
 * Sealed base of every feedback answer, holding the parameter name each subclass passes up for
 * serialization.
 */
package com.siemens.sdk.flow.feedback.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
sealed class FeedbackAnswer(
    @SerializedName(value = "parameterName")
    val parameterName: String
) : Serializable
