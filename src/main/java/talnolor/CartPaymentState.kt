/*
 * Holds a cart's price request, priced response, chosen payment method and two flags as one
 * immutable value read and written by Gson. The public body getter and copy put a new empty
 * CartPriceRequestBody in place of a stored null, so callers never see null, while equals and
 * hashCode compare the raw nullable field. withPaymentMethods builds a new state through copy,
 * replacing the response's methods and keeping the chosen payment only on an id match.
 */
package talnolor

import com.google.gson.annotations.SerializedName

class CartPaymentState(
    @SerializedName("cartPriceRequestBody")
    private val cartPriceRequestBodyNullable: CartPriceRequestBody?,
    @SerializedName("cartPriceResponse")
    val cartPriceResponse: CheckoutItem?,
    @SerializedName("payment")
    val payment: PaymentMethod?,
    @SerializedName("isLoginAccepted")
    val isLoginAccepted: Boolean,
    @SerializedName("mHasOnlyCredits")
    val hasOnlyCredits: Boolean,
) {
    /**
     * A missing or null JSON value yields a new empty body on each read, not a shared instance.
     */
    val cartPriceRequestBody: CartPriceRequestBody
        get() = cartPriceRequestBodyNullable ?: CartPriceRequestBody()

    /**
     * A null response or a null method list counts as zero, so this is true only for at least one
     * listed method.
     */
    fun hasCartItems() = (cartPriceResponse?.getPaymentMethods()?.size ?: 0) > 0

    /**
     * The chosen payment is kept only if an entry with the same id is in the new list of
     * methods, otherwise it becomes null.
     */
    fun withPaymentMethods(paymentMethods: List<PaymentMethod>) =
        copy(
            cartPriceRequestBody = cartPriceRequestBody,
            cartPriceResponse = cartPriceResponse?.withPaymentMethods(paymentMethods),
            payment = paymentMethods
                .firstOrNull { it.getId() == payment?.getId() }
        )

    /**
     * The body parameter is non-null, so a copy always stores a concrete body; a state holding
     * null therefore compares unequal to its own copy.
     */
    fun copy(
        cartPriceRequestBody: CartPriceRequestBody = this.cartPriceRequestBody,
        cartPriceResponse: CheckoutItem? = this.cartPriceResponse,
        payment: PaymentMethod? = this.payment,
        isLoginAccepted: Boolean = this.isLoginAccepted,
        hasOnlyCredits: Boolean = this.hasOnlyCredits,
    ) = CartPaymentState(cartPriceRequestBody, cartPriceResponse, payment, isLoginAccepted, hasOnlyCredits)

    /**
     * Compares the same five fields that hashCode folds in, keeping the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartPaymentState) return false
        if (isLoginAccepted != other.isLoginAccepted) return false
        if (hasOnlyCredits != other.hasOnlyCredits) return false
        if (cartPriceRequestBodyNullable != other.cartPriceRequestBodyNullable) return false
        if (cartPriceResponse != other.cartPriceResponse) return false
        if (payment != other.payment) return false
        return true
    }

    /**
     * Folds each field with a multiplier of 31; null fields contribute 0.
     */
    override fun hashCode(): Int {
        var result = isLoginAccepted.hashCode()
        result = result * 31 + hasOnlyCredits.hashCode()
        result = result * 31 + (cartPriceRequestBodyNullable?.hashCode() ?: 0)
        result = result * 31 + (cartPriceResponse?.hashCode() ?: 0)
        result = result * 31 + (payment?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * No response, no payment and both flags false.
         */
        val EMPTY = CartPaymentState(CartPriceRequestBody(), null, null, false, false)
    }
}
