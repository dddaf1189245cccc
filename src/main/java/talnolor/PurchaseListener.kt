package talnolor

/** Hears that a purchase in the shop has finished: tickets bought, credit bought. */
interface PurchaseListener {
    fun onPurchaseCompleted(ticketPurchase: Boolean, creditPurchase: Boolean)
}
