package de.talnolor.trm

import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge

import de.talnolor.ticketing.EosPurchaseEventListener

/**
 * Forwards the connector's finished purchases to the TRM listener it wraps.
 */
internal class PurchaseEventListenerAdapter(
    private val listener: TrmTicketingBridge.PurchaseEventListener
) : EosPurchaseEventListener {

    override fun onPurchaseFinished() {
        listener.onPurchaseFinished()
    }

}
