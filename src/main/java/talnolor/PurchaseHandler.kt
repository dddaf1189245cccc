/*
 * Turns a payment transaction into a purchase, or into a result telling the caller what to do
 * first. startPurchase runs its checks in a fixed order: products present, confirmation needed,
 * payment needed, expired products. Only when all of them pass does it call executeBuyRequest.
 * That method sends the request and then stores the tickets and credits that come back. The
 * session's confirmed flag and the stored cart context are shared with other code and changed
 * here.
 */
package talnolor

import android.content.Context

class PurchaseHandler(
    val context: Context,
    val session: MobileShopSession,
    val buyRequestHandler: ActionHandler,
    val networkTimeUtils: Clock,
    val ticketStorageHelper: TicketStorageHelper,
    val creditRepository: CreditRepository,
    val cartContextStorage: CartContextStorage,
) {

    suspend fun startPurchase(
        paymentTransaction: PaymentTransaction,
        withPayment: Boolean,
        routerController: FragmentRouter
    ): PurchaseResult {
        require(paymentTransaction.products.isNotEmpty()) { "Missing products in buy request" }

        // Under AUTHORIZATION, a missing confirmation or a missing valid ticket stops the flow
        // before anything is changed.
        if (session.getAuthType() == AuthType.AUTHORIZATION && (!session.hasConfirmedPurchase() || !TicketValidator.hasValidTicket(context))) {
            return PurchaseResult.PurchaseConfirmation
        }

        // Returns before the confirmation flag is cleared, so a payment step leaves the session as
        // it was.
        if (withPayment) {
            return PurchaseResult.InitPayment
        }

        session.setConfirmedPurchase(false)
        val timeNow = networkTimeUtils.currentTimeMillis()

        val removedElements = paymentTransaction.removeExpiredProducts(timeNow)

        // If any product expired, the buy request is not sent. The stored cart is pruned with the
        // same time and the caller is told about it. Example: three stored items, one expired,
        // gives diff 1, so a SummaryFragment found by its tag submits again.
        if (removedElements > 0) {
            val productsCount = cartContextStorage.loadCartContext().getCartPriceRequestBody().getCartPriceResponse().getItems().size
            cartContextStorage.saveCartContext(
                cartContextStorage.loadCartContext().copy(
                    cartContextStorage.loadCartContext().getCartPriceRequestBody().withoutExpired(timeNow)
                )
            )

            val diff = productsCount - cartContextStorage.loadCartContext().getCartPriceRequestBody().getCartPriceResponse().getItems().size
            if (diff > 0) {
                val summaryFragment = routerController.fragmentManager.findFragmentByTag("SummaryFragment")
                (summaryFragment as? SummaryFragment)?.submitBuyRequest()
            }

            return PurchaseResult.InfoProductRemoved
        }

        return executeBuyRequest(paymentTransaction)
    }

    suspend fun executeBuyRequest(paymentTransaction: PaymentTransaction): PurchaseResult {
        val transactionData = paymentTransaction.toDto()
        val authenticationResult = buyRequestHandler.sendBuyRequest(transactionData, session.isAnonymous())
        // Any other result type throws a ClassCastException here, so nothing is stored.
        val response = authenticationResult as AuthorizationResult.ResponseResult
        val buyResponse = BuyResponse.Companion.create(response.result as BuyResponseDto, networkTimeUtils.now())

        buyResponse.getTickets()?.let { ticketsList ->
            ticketStorageHelper.storeTickets(ticketsList.getTicketMap())
        }
        // Credits are refreshed first, and then the credits from this response are saved.
        creditRepository.refreshCredits()
        creditRepository.saveCredits(buyResponse.getCredits())

        // The successful result wraps a BuyResponse built from the same response data.
        return PurchaseResult.BuySuccessful(BuyResponse.Companion.create(response.result as BuyResponseDto, networkTimeUtils.now()))
    }

    sealed class PurchaseResult {
        data class BuySuccessful(val buyResponse: BuyResponse) : PurchaseResult()
        data object InfoProductRemoved : PurchaseResult()
        data object InitPayment : PurchaseResult()
        data object PurchaseConfirmation : PurchaseResult()
    }
}
