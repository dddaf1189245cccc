/*
 * Describes the properties of a bike-rental offer for kotlinx serialization under a fixed serial
 * name, with every field optional and defaulting to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.NextbikeOfferProperties")
public data class NextbikeOfferProperties(
    val bikeType: String? = null,
    val bikeState: String? = null,
    val lockTypes: List<String>? = null,
    val rentalRunningPrice: Int? = null,
    val rentalRunningIntervalInSec: Int? = null,
    val rentalFreeTimeInSec: Int? = null,
    val serviceAreaFilter: String? = null,
) : SerializableBase() {
    /**
     * The tag is the service-area filter, so it is null when that field is absent.
     */
    override fun getTag(): String? = serviceAreaFilter
}
