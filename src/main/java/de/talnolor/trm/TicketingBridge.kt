/*
 * Serves TRM ticketing bridge requests by forwarding them to an optional TicketEosConnector,
 * passing the stored context where the connector needs one. When the connector is null, every call
 * does nothing: the boolean queries return false and getCurrentUser returns null. Product
 * identifiers become tariff data through TrmTariffProductDataFactory before they are passed on.
 * Listeners are wrapped in adapters so the connector receives its own listener types.
 */
package de.talnolor.trm

import android.app.Activity
import android.content.Context

import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge

import de.talnolor.ticketing.TicketEosConnector

/**
 * Bridge to provide ticketing requests from TRM-Service to Talnolor
 */
class TicketingBridge(
    private val context: Context,
    private val connector: TicketEosConnector?
) : TrmTicketingBridge {

    /**
     * Screen codes 0 to 5 each open a connector screen, and codes 1 and 4 both open the tickets
     * screen with different arguments. Any other code does nothing.
     */
    override fun showScreen(activity: Activity, screen: Int) {
        connector?.run {
            when (screen) {
                0 -> showLoginScreen(activity, true)
                1 -> showTicketsScreen(activity, 5)
                2 -> showSettingsScreen(activity, true)
                3 -> showPersonalDataScreen(activity, true)
                4 -> showTicketsScreen(activity, 0)
                5 -> showTicketListScreen(activity, true)
            }
        }
    }

    /**
     * Returns false both when the connector is missing and when it reports that the product is
     * unavailable.
     */
    override suspend fun isPurchaseableProduct(tmsIdentifier: String) = connector?.run {
        val android = TrmTariffProductDataFactory.create(tmsIdentifier)

        isTicketAvailable(context, android)
    } ?: false

    override fun showProduct(activity: Activity, tmsIdentifier: String) {
        connector?.run {
            val android = TrmTariffProductDataFactory.create(tmsIdentifier)

            showProduct(activity, android, false)
        }
    }

    override fun showTicket(activity: Activity, ticket: String) {
        connector?.run {
            showPurchasedTicket(activity, ticket)
        }
    }

    override fun isUserLoggedIn() = connector?.run {
        isUserLoggedIn(context)
    } ?: false

    override fun addLoginEventListener(listener: TrmTicketingBridge.LoginEventListener) {
        connector?.run {
            addLoginEventListener(LoginEventListenerAdapter(listener))
        }
    }

    override fun getCurrentUser(): String? = connector?.run {
        getCurrentUser(context)
    }

    override fun addPurchaseEventListener(listener: TrmTicketingBridge.PurchaseEventListener) {
        connector?.run {
            addPurchaseEventListener(PurchaseEventListenerAdapter(listener))
        }
    }
}
