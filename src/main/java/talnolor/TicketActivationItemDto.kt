/*
 * Serializable ticket activation item; buttonText is read and written under the key button_text,
 * and maxValidityEnd, which may be null, goes through LocalDateTimeSerializer.
 */
package talnolor

import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName(value = "de.rendavia.mobileservice.ticket.dto.TicketActivationItemDto")
@Serializable
public data class TicketActivationItemDto(
    @SerialName(value = "button_text")
    public val buttonText: String,
    public val duration: Long,
    @Serializable(LocalDateTimeSerializer::class)
    public val maxValidityEnd: LocalDateTime?
)
