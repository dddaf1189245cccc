/*
 * Gson-mapped, Java-serializable wrapper around the ordered list of feedback form pages.
 */
package com.siemens.sdk.flow.feedback.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InfotainmentFeedbackContent(
    @SerializedName("pages")
    val pages: List<TrmFeedbackForm>
) : Serializable
