/*
 * Decides which checkout button result to show for one cart item. An item that already has
 * selected options returns Selected at once. If there is no price response, or no payment method
 * passes the checks, the result is the owner's default. Otherwise the payment mode's ordinal
 * chooses between building a quick-checkout result from the eligible methods and the default.
 * Stored state comes from the owner's prefs and quickCheckoutContext.
 */
package talnolor

internal class QuickCheckoutButtonType(
    private val owner: ButtonChangeUseCase,
    private val skipFilter: Boolean
) {
    suspend fun getQuickCheckoutButtonType(
        anonymousPurchaseAllowed: Boolean,
        guid: String,
        cartPriceResponse: CheckoutItem?,
        paymentMode: OptionContext
    ): ButtonChangeUseCase.Result {
        // Selected takes priority over every other check, including a missing price response.
        if (cartPriceResponse?.cart?.findItem(guid)?.selectedOptions?.isNotEmpty() == true) {
            return ButtonChangeUseCase.Result.Selected
        }

        val stored = owner.prefs.getString(CustomerLanguageKey.ANONYMOUS_TYPE, "none")
        // With no price response there are no payment methods to offer, so the default result is
        // returned.
        val q = cartPriceResponse ?: return owner.getDefaultResult(paymentMode, anonymousPurchaseAllowed)

        with(owner.quickCheckoutContext) {
            val currentPaymentContext = paymentContextSource.currentPaymentContext()
            val storedAnonymousType = ShopPreferences.getString(context, CustomerLanguageKey.ANONYMOUS_TYPE, "none")
            // Any stored anonymous type other than the "none" fallback counts as remembered.
            val isRemember = storedAnonymousType != "none"

            // The button needs quick checkout enabled, plus either an AUTHORIZATION payment
            // context or an anonymous purchase that is allowed, enabled and remembered.
            val showQuickCheckoutButton = TicketShopConfig.getInstance().isQuickCheckoutEnabled() &&
                (currentPaymentContext == OptionContext.AUTHORIZATION
                    || (anonymousPurchaseAllowed && TicketShopConfig.getInstance().isAnonymousQuickCheckoutEnabled() && isRemember))

            val cart = q.cart
            // with the single-product limit, the cart may hold at most this one product
            val showQuickAction = showQuickCheckoutButton && if (TicketShopConfig.getInstance().isQuickCheckoutLimitedToSingleProduct()) cart.items.size.let {
                it <= 0 || (it <= 1 && cart.findItem(guid) != null)
            } else true

            // A locked cart, skipFilter, or a response that disables quick checkout rules out the
            // quick action even when the button itself would show.
            val canSaveAsDefault = showQuickAction && !q.cart.isLocked && !skipFilter && !q.isQuickCheckoutDisabled

            val updatedList = mutableListOf<Payment>()
            if (canSaveAsDefault) {
                // A method qualifies when it is saved or default, unexpired, able to do quick
                // checkout and reported with availability status 0; a null method list yields
                // none.
                q.paymentMethods?.forEach { p ->
                    if ((p.isSaved || p.isDefault) && !p.isExpired && p.supportsQuickCheckout) {
                        val availability = ServiceAvailability.getAvailability(context, p.paymentType)
                        if (availability.status == 0) {
                            updatedList.add(p)
                        }
                    }
                }
            }

            return (if (updatedList.isEmpty()) {
                owner.getDefaultResult(paymentMode, anonymousPurchaseAllowed)
            } else {
                val hasClickedAnonymousPurchase = owner.prefs.getBoolean(
                    CustomerLanguageKey.HAS_USER_CLICKED_ANONYMOUS_PURCHASE_AT_LEAST_ONCE,
                    false
                )
                // Example: ordinal 0 or 2 builds from the eligible methods, and 1 always falls
                // back. Ordinal 3 builds only when the prefs hold active_remember and the user has
                // clicked anonymous purchase before; any other ordinal throws. A null from
                // buildResult also falls back to the default.
                when (paymentMode.ordinal) {
                    0 -> owner.buildResult(updatedList, paymentMode, anonymousPurchaseAllowed, q)
                    1 -> owner.getDefaultResult(paymentMode, anonymousPurchaseAllowed)
                    2 -> owner.buildResult(updatedList, paymentMode, anonymousPurchaseAllowed, q)
                    3 -> when {
                        stored == "active_remember" && hasClickedAnonymousPurchase -> owner.buildResult(updatedList, paymentMode, anonymousPurchaseAllowed, q)
                        else -> owner.getDefaultResult(paymentMode, anonymousPurchaseAllowed)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }) ?: owner.getDefaultResult(paymentMode, anonymousPurchaseAllowed)
        }
    }
}
