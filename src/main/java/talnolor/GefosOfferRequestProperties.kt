/*
 * Serializable offer request with optional names, start time, start and destination addresses,
 * message, features and start and end coordinates; every field defaults to null, so absent keys
 * decode as null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.GefosOfferRequestProperties")
data class GefosOfferRequestProperties(
    val centerName: String? = null,
    val startTime: String? = null,
    val street: String? = null,
    val city: String? = null,
    val destStreet: String? = null,
    val destCity: String? = null,
    val message: String? = null,

    @SerialName("features")
    val features: List<GefosFeature>? = null,

    val start: GeoLocation? = null,

    val end: GeoLocation? = null
) : OfferRequestBase()
