/*
 * Defines a serializable ticket metadata record whose properties map to snake_case keys through
 * SerialName. The file-level UseSerializers makes every LocalDateTime and BigDecimal property here
 * use LocalDateTimeSerializer and BigDecimalSerializer without per-property annotations. The
 * constructor is internal, so outside the module instances come from deserialization. Properties
 * with defaults may be missing from input. Under default settings, the other properties must be
 * present, even the nullable ones such as price or displayValidEnd.
 */
@file:UseSerializers(LocalDateTimeSerializer::class, BigDecimalSerializer::class)

package talnolor

import java.math.BigDecimal
import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * The class-level SerialName replaces the Kotlin class name in the descriptor. That string is what
 * polymorphic serialization writes and matches as the type discriminator, so renaming or moving
 * the class leaves the wire format unchanged.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.ticket.dto.TicketMetaDto")
data class TicketMetaDto internal constructor(
    @SerialName(value = "purchase_id")
    val purchaseId: String,
    @SerialName(value = "title")
    val title: String,
    @SerialName(value = "description")
    val description: String? = null,
    @SerialName(value = "anonymous")
    val anonymous: Boolean,
    @SerialName(value = "customer_code")
    val customerCode: String,
    @SerialName(value = "validity_begin")
    val validityBegin: LocalDateTime,
    @SerialName(value = "validity_end")
    val validityEnd: LocalDateTime,
    @SerialName(value = "display_valid_end")
    val displayValidEnd: LocalDateTime?,
    @SerialName(value = "display_ticket_template_end")
    val displayTicketTemplateEnd: LocalDateTime?,
    @SerialName(value = "valid_datetime_string")
    val validDateTime: String?,
    @SerialName(value = "purchase_datetime")
    val purchaseDateTime: LocalDateTime,
    @SerialName(value = "distribution_method")
    val distributionMethod: String,
    @SerialName(value = "next_actions")
    val ticketActions: List<TicketActionDto> = emptyList(),
    @SerialName(value = "price")
    val price: BigDecimal?,
    @SerialName(value = "vat")
    val vat: BigDecimal?,
    @SerialName(value = "currency")
    val currency: String?,
    @SerialName(value = "device_identifier")
    val deviceIdentifier: String? = null,
    @SerialName(value = "activation")
    val activation: TicketActivationDto? = null,
    @SerialName(value = "return_trip_validity_begin")
    val returnTripValidityBegin: LocalDateTime? = null,
    @SerialName(value = "return_trip_validity_end")
    val returnTripValidityEnd: LocalDateTime? = null,
    @SerialName(value = "ticket_security_enabled")
    val ticketSecurityEnabled: Boolean = false,
    @SerialName(value = "ticket_security_fallback")
    val ticketSecurityFallback: Boolean = false,
)
