/*
 * Decides how checkout continues. A payment method found in the valid list allows quick checkout;
 * otherwise the purchase mode and two stored preferences choose between continuing without
 * registration and no quick checkout.
 */
package talnolor

class QuickCheckoutResolver(
  val sharedPrefsWrapper: SharedPrefsWrapper,
  val session: MobileShopSession,
  val quickCheckoutPaymentMethodManager: QuickCheckoutContext,
) {
  fun resolveQuickCheckout(
    validPayments: List<PaymentMethod>,
    purchaseMode: PurchaseMode,
    productIsAnonymous: Boolean,
    response: CheckoutResponse,
  ): Outcome {
    val manager = quickCheckoutPaymentMethodManager
    // Prefer the stored payment method, then the primary and secondary choices, then a sole option.
    val storedPaymentId = manager.paymentIdStore.read()
    // An empty stored id skips the lookup, and a stored id missing from the list falls through to
    // the flags.
    var payment: PaymentMethod? =
      if (storedPaymentId.length > 0) validPayments.firstOrNull { it.id == storedPaymentId } else null
    if (payment == null) {
      payment = validPayments.firstOrNull { it.isPrimaryChoice }
    }
    if (payment == null) {
      payment = validPayments.firstOrNull { it.isSecondaryChoice }
    }
    // A sole method is used only when none is flagged primary or secondary; two unflagged methods
    // give no payment.
    if (payment == null && validPayments.size == 1) {
      payment = validPayments.single()
    }
    if (payment != null) {
      return Outcome.QuickCheckoutAvailable(payment, response)
    }
    return resolveWithoutPayment(purchaseMode, productIsAnonymous)
  }

  fun resolveWithoutPayment(purchaseMode: PurchaseMode, productIsAnonymous: Boolean): Outcome {
    val anonymousType = sharedPrefsWrapper.getString(CustomerLanguageKey.ANONYMOUS_TYPE, "none")
    val hasClickedAnonymousPurchase =
      sharedPrefsWrapper.getBoolean(CustomerLanguageKey.HAS_USER_CLICKED_ANONYMOUS_PURCHASE_AT_LEAST_ONCE, false)
    // Ordinals 0 and 2 never continue without registration and 1 always does. 3 does unless the
    // anonymous type is active_remember and anonymous purchase was clicked before; missing
    // preferences read as none and false.
    return when (purchaseMode.ordinal) {
      0 -> Outcome.NoQuickCheckout
      1 -> Outcome.ContinueWithoutRegistration(productIsAnonymous)
      2 -> Outcome.NoQuickCheckout
      3 ->
        if (anonymousType == "active_remember" && hasClickedAnonymousPurchase) {
          Outcome.NoQuickCheckout
        } else {
          Outcome.ContinueWithoutRegistration(productIsAnonymous)
        }
      else -> throw NoWhenBranchMatchedException()
    }
  }

  sealed class Outcome {
    data class ContinueWithoutRegistration(val productIsAnonymous: Boolean) : Outcome()

    data object NoQuickCheckout : Outcome()

    data class QuickCheckoutAvailable(val payment: PaymentMethod, val response: CheckoutResponse) : Outcome()
  }
}
