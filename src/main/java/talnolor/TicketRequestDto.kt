/*
 * Serializable request that lists ticket ids together with three boolean flags sent alongside
 * them.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketRequestDto(
    val tickets: List<TicketId>,
    val details: Boolean,
    @SerialName("provide_aztec_content") val provideAztecMultiPartFormDataContent: Boolean,
    val parameters: Boolean,
)
