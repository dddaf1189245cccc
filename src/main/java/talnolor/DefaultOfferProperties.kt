/*
 * Serializable offer properties whose optional service area filter is also returned as the tag,
 * null when unset.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.DefaultOfferProperties")
data class DefaultOfferProperties(@SerialName("serviceAreaFilter") val serviceAreaFilter: String? = null) : OfferProperties() {
    override fun getTag() = serviceAreaFilter
}
