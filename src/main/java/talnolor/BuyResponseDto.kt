/*
 * Describes a response decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * properties: several error lists, optional order, browser, app and payment objects, credits and a
 * repeat flag.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only errors has no default, so decoding fails without that key; any other missing key falls back
 * to an empty list, null or false. The class-level SerialName sets the type name used in
 * polymorphic encoding.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.buy.dto.BuyResponseDto")
data class BuyResponseDto(
    @SerialName("product_errors")
    val productErrors: List<ErrorDto> = emptyList(),

    @SerialName("account_errors")
    val accountErrors: List<ErrorDto> = emptyList(),

    @SerialName("account_fields")
    val accountFields: List<LayoutBlockDto> = emptyList(),

    @SerialName("customer_consent_errors")
    val customerConsentErrors: List<ErrorDto> = emptyList(),

    @SerialName("payment_errors")
    val paymentErrors: List<ErrorDto> = emptyList(),

    @SerialName("errors")
    val errors: List<ErrorDto>,

    @SerialName("order")
    val order: OrderDto? = null,

    @SerialName("browser")
    val browser: BrowserDataDto? = null,

    @SerialName("app")
    val app: PaymentAppDto? = null,

    @SerialName("payment_object")
    val payment: PaymentDto? = null,

    @SerialName("credits")
    val credits: List<CreditDto> = emptyList(),

    @SerialName("transaction_repeated")
    val transactionRepeated: Boolean = false,
)
