/*
 * Holds a parsed checkout response, including its transaction key, error lists, account form
 * fields, payment methods and cart, and makes it parcelable so it can be passed between Android
 * components. DtoMapper.fromDto is the entry point: it builds the model from a CartPriceResponse,
 * converting each nested list element by element with that element type's own converter. Callers
 * check the has* flags before reading or showing a section. copyWithPaymentMethods returns a
 * version with only the payment list replaced.
 */
package talnolor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

@Parcelize
data class CheckoutItem(
    @SerializedName("transaction_key")
    val transactionKey: String?,

    @SerializedName("errors")
    val errors: List<ValidationError>,

    @SerializedName("account_errors")
    val accountErrors: List<ValidationError>,

    @SerializedName("account_fields")
    private val accountFields: List<InputForm>,

    @SerializedName("payment_errors")
    private val paymentErrors: List<ValidationError>,

    @SerializedName("payment_methods")
    val paymentMethods: List<PaymentMethod>,

    @SerializedName("cart")
    val cart: CartItems
) : Parcelable {

    val hasErrors: Boolean
        get() = errors.isNotEmpty()

    val hasAccountErrors: Boolean
        get() = accountErrors.isNotEmpty()

    /**
     * accountFields is private, so outside code can only learn whether any fields exist through
     * this flag.
     */
    val hasAccountFields: Boolean
        get() = accountFields.isNotEmpty()

    val hasPaymentMethods: Boolean
        get() = paymentMethods.isNotEmpty()

    override fun toString(): String {
        return "CartPriceResponse(transactionKey=$transactionKey, errors=$errors, accountErrors=$accountErrors, accountFields=$accountFields, paymentErrors=$paymentErrors, paymentMethods=$paymentMethods, cart=$cart)"
    }

    companion object {
        @JvmStatic
        fun copyWithPaymentMethods(item: CheckoutItem, paymentMethods: List<PaymentMethod>): CheckoutItem {
            // Data-class copy is shallow, so the result shares the original's other lists and cart
            // with the source item.
            return item.copy(paymentMethods = paymentMethods)
        }
    }

    object DtoMapper {

        @JvmStatic
        fun fromDto(dto: CartPriceResponse): CheckoutItem {
            // Each list maps one to one, so an empty DTO list gives an empty model list. The cart
            // summary is optional: a null summary stays null instead of being converted.
            return CheckoutItem(
                transactionKey = dto.transactionKey,
                errors = dto.errors.map { ValidationError.fromDto(it) },
                accountErrors = dto.accountErrors.map { ValidationError.fromDto(it) },
                accountFields = dto.accountFields.map { InputForm.fromModel(it) },
                paymentErrors = dto.paymentErrors.map { ValidationError.fromDto(it) },
                paymentMethods = dto.payments.map { payment ->
                    // Converts the payment DTO to the model through its JSON form
                    val json = Json.json
                    // The kotlinx serializer is looked up for PaymentDto through the configured
                    // module, so custom or contextual serializers registered there shape the JSON.
                    val encoded = json.encode(SerializerLookup.forType(json.module, typeOf<PaymentDto>()), payment)
                    // Gson matches JSON keys to PaymentMethod fields by their serialized names.
                    // The two JSON formats must therefore agree on key names, or the unmatched
                    // fields keep their default values.
                    val method: PaymentMethod = JsonUtils.gson.fromJson(encoded, PaymentMethod::class.java)
                    method
                },
                cart = dto.cart.let { cartDto ->
                    CartItems(
                        cartDto.id,
                        cartDto.total,
                        cartDto.errors.map { ValidationError.fromDto(it) },
                        cartDto.items.map { CartEntryMapper.fromDto(it) },
                        cartDto.extras.map { CartExtra.fromDto(it) },
                        cartDto.summary?.let { CartSummary.fromDto(it) }
                    )
                }
            )
        }
    }
}
