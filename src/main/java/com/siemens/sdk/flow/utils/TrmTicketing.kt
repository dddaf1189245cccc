package com.siemens.sdk.flow.utils

import android.app.Activity
import android.content.Context
import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The SDK's ticketing entry: each call goes to the ticketing bridge that the app handed to
 * Trm.setTicketingBridge (kept in Utils). Without a bridge the calls throw, which the SDK's
 * ticketing setup takes as "ticketing can't be reached".
 */
object TrmTicketing {

    private fun bridge(): TrmTicketingBridge =
        Utils.getInstance().ticketingBridge ?: throw IllegalStateException("no ticketing bridge set")

    @JvmStatic
    fun isUserLoggedIn(context: Context): Boolean = bridge().isUserLoggedIn

    @JvmStatic
    fun getCurrentUser(context: Context): String? = bridge().currentUser

    @JvmStatic
    fun addLoginEventListener(listener: TrmTicketingBridge.LoginEventListener) {
        bridge().addLoginEventListener(listener)
    }

    @JvmStatic
    fun showScreen(activity: Activity?, screen: Int) {
        bridge().showScreen(activity, screen)
    }

    @JvmStatic
    fun showTicket(activity: Activity?, ticketId: String?) {
        bridge().showTicket(activity, ticketId)
    }

    /** Asks the ticketing whether the product can be bought, and shows it where it can. */
    @JvmStatic
    fun isPurchaseableProduct(activity: Activity, productId: String) {
        val bridge = bridge()
        MainScope().launch {
            if (bridge.isPurchaseableProduct(productId) == true) bridge.showProduct(activity, productId)
        }
    }
}
