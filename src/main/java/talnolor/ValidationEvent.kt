/*
 * Pairs a purchase action with a cart context; data class equality compares both.
 */
package talnolor

data class ValidationEvent(
    val type: PurchaseAction,
    val cartContext: CartContext
)
