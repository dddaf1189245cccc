/*
 * Serializable filter with required type and mode; value and meta default to null, and locIdx
 * defaults to -1.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.request.PushJourneyFilter")
data class PushJourneyFilter(
    val type: String,
    val mode: String,
    val value: String? = null,
    val meta: String? = null,
    val locIdx: Int = -1
)
