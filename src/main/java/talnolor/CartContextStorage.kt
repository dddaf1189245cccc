/*
 * Persists a CartPaymentState as JSON in shared preferences and serves it through
 * CartContextProvider. Every read of cartContext goes through loadCartContext, which parses the
 * stored string and then runs refreshCartContext. That step may drop the payment and write the
 * reduced state back, so a read can also write. Parse failures are logged and fall back to
 * CartPaymentState.EMPTY instead of throwing.
 */
package talnolor

import android.content.Context
import com.google.gson.GsonBuilder

class CartContextStorage(val context: Context, val sharedPrefs: SharedPrefsWrapper) :
    CartContextProvider {
    override val isEnabled: Boolean
        get() = true

    /**
     * Not cached: each access reloads and re-validates the state from preferences.
     */
    override val cartContext: CartPaymentState
        get() = loadCartContext()

    fun clearCartContext() {
        sharedPrefs.remove(CustomerLanguageKey.CART_CONTEXT)
    }

    fun loadCartContext(): CartPaymentState {
        // A missing entry yields an empty string, which parseCartContext maps to
        // CartPaymentState.EMPTY.
        val jsonString = sharedPrefs.getString(CustomerLanguageKey.CART_CONTEXT, "")
        var cartContext = parseCartContext(jsonString)
        cartContext = refreshCartContext(cartContext)
        return cartContext
    }

    /**
     * Speichere den CartContext im Shared Pref, unter CustomerLanguageKey.CART_CONTEXT.
     */
    fun saveCartContext(cartPaymentState: CartPaymentState) {
        val gson = GsonBuilder().apply { j = true }.create()
        val paymentStateJson = gson.toJson(cartPaymentState)
        sharedPrefs.putString(CustomerLanguageKey.CART_CONTEXT, paymentStateJson)
    }

    /**
     * Checke, ob der gegebene CartContext ungültig ist, weil der
     * Bezahlprozess nicht aktiv oder nicht verfügbar ist, und setze die Zahlung dann auf `null`.
     */
    fun refreshCartContext(cartPaymentState: CartPaymentState): CartPaymentState {
        cartPaymentState.payment?.let {
            if (it.isActive) {
                val availabilityResult =
                    ServiceAvailability.AvailabilityResolver.resolveAvailability(
                        context,
                        it.neededFeatures
                    )
                if (availabilityResult.resultCode == 0) {
                    return cartPaymentState
                }
            }
            // Reached when the payment is inactive or availability returned a nonzero code; the
            // copy without payment is saved, so later loads skip this check.
            return cartPaymentState.copy(payment = null).apply(::saveCartContext)
        }
        return cartPaymentState
    }

    companion object {
        fun parseCartContext(paymentStateString: String?): CartPaymentState {
            if (paymentStateString.isNullOrEmpty()) {
                return CartPaymentState.EMPTY
            }

            val paymentState = runCatching {
                JsonHelper.instance.fromJson(CartPaymentState::class.java, paymentStateString)
            }.getOrElse {
                ChunkedLogger.logWithThrowable("CartContextStorage", "parsing CartContext failed", it)
                null
            }
            return paymentState ?: CartPaymentState.EMPTY
        }
    }
}
