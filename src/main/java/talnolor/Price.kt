/*
 * Serializable price whose currency and value are optional strings, defaulting to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.Price")
data class Price(
    val currency: String? = null,
    val value: String? = null
) {
    companion object
}
