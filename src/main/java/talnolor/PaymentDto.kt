/*
 * Describes one payment method as the backend sends it in JSON, mapping snake_case keys onto
 * Kotlin properties through the serializer names. Every property is private and only the name has
 * an accessor, so other code reads nothing else directly.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys whose parameters have defaults may be missing from the input. Keys without one must be
 * present, defaultSettable included even though it may be null, or decoding fails.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.payment.dto.PaymentDto")
data class PaymentDto(
    private val id: String,
    @SerialName("method") private val method: String,
    private val name: String,
    @SerialName("logo_resource_identifier") private val logoResourceIdentifier: String? = null,
    @SerialName("logo_resource_identifier_quickcheckout") private val logoResourceIdentifierQuickcheckout: String? = null,
    @SerialName("quick_checkout_supported") private val quickCheckoutSupported: Boolean? = null,
    @SerialName("hint_text") private val hintText: String,
    @SerialName("has_additional_step") private val hasAdditionalStep: Boolean? = false,
    @SerialName("needed_features")
    private val neededFeatures: List<String>? = null,
    @SerialName("layout_blocks")
    private val layoutBlocks: List<LayoutBlockDto>? = null,
    private val stored: Boolean,
    private val storable: Boolean,
    @SerialName("storable_standalone") private val storableStandalone: Boolean,
    @SerialName("customer_default") private val customerDefault: Boolean? = false,
    @SerialName("system_default") private val systemDefault: Boolean? = false,
    private val selectable: Boolean = true,
    private val deletable: Boolean,
    private val type: String,
    @SerialName("default_settable") private val defaultSettable: Boolean?,
    @SerialName("logo_url") private val logoUrl: String? = null,
    @SerialName("hint_text_for_anonymous_quick_checkout") private val hintTextForAnonymousQuickCheckout: String? = null,
    @SerialName("init_parameters") private val initParameters: PolymorphicBase? = null
) {

    fun getName(): String {
        return this.name
    }


    // The serialization plugin attaches the generated serializer() accessor to this named
    // companion.
    companion object Companion

}
