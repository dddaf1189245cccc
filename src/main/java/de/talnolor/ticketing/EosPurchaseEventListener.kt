package de.talnolor.ticketing

/**
 * Told when a purchase in the ticket shop has finished.
 */
interface EosPurchaseEventListener {
    fun onPurchaseFinished()
}
