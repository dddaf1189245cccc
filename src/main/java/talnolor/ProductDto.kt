/*
 * Holds one product offer decoded from or encoded to JSON with kotlinx.serialization, mapping
 * snake_case wire keys to Kotlin properties. The identifier, the two sale date-times and the
 * starting price go through their own serializers rather than the built-in ones. Properties with
 * defaults may be missing from the input. Under the default Json settings, properties without
 * defaults are required even when nullable.
 */
package talnolor

import java.math.BigDecimal
import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name only names the type, for example for polymorphic discriminators, and
 * does not change field keys. Renaming a property keeps the wire format, but editing a field's
 * SerialName breaks compatibility. The two nullable ticket-security flags become false when absent
 * and null only when sent as null.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.product.dto.ProductDto")
data class ProductDto(
    @Serializable(with = ProductIdentifierDtoSerializer::class)
    @SerialName("identifier")
    val identifier: PresetIdentifier,
    @SerialName("ticket_name")
    val ticketName: String,
    @SerialName("ticket_matching_name")
    val ticketMatchingName: String,
    @SerialName("ticket_description")
    val ticketDescription: String,
    @SerialName("ticket_description_html")
    val ticketDescriptionHtml: String? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    @SerialName("sale_date_from")
    val saleDateFrom: LocalDateTime?,
    @Serializable(with = LocalDateTimeSerializer::class)
    @SerialName("sale_date_to")
    val saleDateTo: LocalDateTime?,
    @Serializable(with = DecimalSerializer::class)
    @SerialName("starting_price")
    val startingPrice: BigDecimal?,
    @SerialName("currency")
    val currency: String,
    @SerialName("layout_blocks")
    val layoutBlocks: List<LayoutBlockDto>,
    @SerialName("anonymous")
    val anonymous: Boolean,
    @SerialName("next_action")
    val nextAction: NextActionDto,
    @SerialName("semester_type")
    val semesterType: Int = 0,
    @SerialName("is_unsaleable")
    val isUnsalable: Boolean = false,
    @SerialName("instantly_validity_hint")
    val instantValidityHint: String?,
    @SerialName("divergent_price_hint")
    val divergentPriceHint: String?,
    @SerialName("external_id")
    val externalId: String? = null,
    @SerialName("purchasable_via_timetable")
    val isPurchasableViaTimetable: Boolean,
    @SerialName("storable_as_favorite")
    val isStorableAsFavorite: Boolean,
    @SerialName("needs_authentication")
    val isAuthenticationRequired: Boolean = false,
    @SerialName("process_change_relation")
    val processChangeRelation: Map<String, String> = emptyMap(),
    @SerialName("ticket_security_enabled")
    val ticketSecurityEnabled: Boolean? = false,
    @SerialName("ticket_security_fallback")
    val ticketSecurityFallback: Boolean? = false,
)
