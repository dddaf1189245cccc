package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters for a booking map.
 */
@Serializable
@SerialName("de.talnolor.spf.viewmodel.BookingMapParams")
data class BookingMapParams(
    val provider: String? = null,
    val geoQuery: String? = null,
    val locQuery: String? = null,
    val reconCtx: String? = null,
    val buttonText: String? = null,
    val hintText: String? = null,
    val proceedButtonText: String? = null,
    val serviceContext: String? = null,
)
