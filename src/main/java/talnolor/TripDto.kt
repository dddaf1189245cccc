/*
 * A serializable trip record in which every field has a default, so input missing any key still
 * decodes. The two validity timestamps use LocalDateTimeSerializer, and tickets defaults to an
 * empty list.
 */
package talnolor

import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.sync.dto.TripDto")
data class TripDto(
    val name: String? = null,
    val description: String? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    val validFrom: LocalDateTime? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    val validTo: LocalDateTime? = null,
    val validityText: String? = null,
    val tickets: List<String> = ArrayList()
)
