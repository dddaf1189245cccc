/*
 * Serializable cancellation details with optional terms text and fees, which decode to null when
 * missing.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.Cancellation")
data class Cancellation(
    val terms: String? = null,
    val fees: Fees? = null,
)
