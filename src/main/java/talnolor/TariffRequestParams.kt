/*
 * Serializable tariff request between two optional locations at an optional time, with a mutable
 * context string defaulting to null.
 */
package talnolor

import de.talnolor.model.Location
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.request.TariffRequestParams")
data class TariffRequestParams(
    val origin: Location?,
    val destination: Location?,
    val dateTime: LocalDateTime?,
    var tariffContext: String? = null
)
