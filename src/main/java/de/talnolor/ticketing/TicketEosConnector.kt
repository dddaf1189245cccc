/*
 * Declares the app's contract with an external ticketing component: setup, tracking, screen
 * navigation, login and backend state, customer storage and access tokens. Callers start with
 * initialize, and later calls take a Context or an Activity to act on. Results come back in three
 * ways: direct return values, suspend functions for ticket checks, and callback objects for
 * customer data, storage and tokens. Login, purchase and external-product events reach the app
 * through listeners registered on the connector. Most screen methods also take a source string for
 * attribution, and its default depends on whether the call comes from the map.
 */
package de.talnolor.ticketing

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import de.talnolor.data.TariffProductData
import talnolor.CustomerStorageGetCallback
import talnolor.CustomerStorageSaveCallback
import talnolor.ExternalProductReceiver
import talnolor.ResultCallback4
import talnolor.CustomerStorageDeleteCallback
import talnolor.TextCallback
import talnolor.TrackingHandler

abstract class TicketEosConnector {
    /**
     * Six Int codes numbered 0 through 5 with no gaps, each named after a kind of ticket view.
     */
    companion object {
        const val TICKETS_ALL = 0
        const val TICKETS_PURCHASED = 1
        const val TICKETS_SUGGESTIONS = 2
        const val TICKETS_FAVORITES = 3
        const val TICKETS_BUY = 4
        const val TICKETS_DASHBOARD = 5
    }

    /**
     * Only clientId may be null; the secret and email address must be given. Callers that omit
     * trackingSource get "ticket_shop".
     */
    abstract fun initialize(
        context: Context,
        clientId: String?,
        clientSecret: String,
        emailAddress: String,
        useTestSystem: Boolean,
        usesMock: Boolean,
        allowDriverSelection: Boolean,
        trackingSource: String = "ticket_shop",
    )

    abstract fun initTracking(appContext: Context, tracker: TrackingHandler, trackingSource: String)

    /**
     * The ticketScreenType value is passed as a plain Int, so nothing in this signature checks its
     * range.
     */
    abstract fun showTicketsScreen(from: Activity, ticketScreenType: Int, source: String = "ticket_shop")
    /**
     * The source default is computed from isFromMap. For example, showProduct(activity, data,
     * true) gets null and showProduct(activity, data, false) gets "ticket_shop". Kotlin does not
     * let overrides redeclare defaults, so every implementation sees these values.
     */
    abstract fun showProduct(
        from: Activity,
        productData: TariffProductData,
        isFromMap: Boolean,
        source: String? = if (isFromMap) null else "ticket_shop"
    )

    abstract fun showLoginScreen(
        from: Activity,
        isFromMap: Boolean,
        source: String? = if (isFromMap) null else "ticket_shop"
    )

    abstract fun isUserLoggedIn(appContext: Context): Boolean
    abstract fun showSettingsScreen(
        from: Activity,
        isFromMap: Boolean,
        source: String? = if (isFromMap) null else "ticket_shop"
    )

    abstract fun showTicketListScreen(
        from: Activity,
        isFromMap: Boolean,
        source: String? = if (isFromMap) null else "ticket_shop"
    )

    abstract fun showPurchasedTicket(
        from: Context,
        ticketId: String,
        source: String = "ticket_shop",
    )

    abstract fun showPersonalDataScreen(
        from: Activity,
        isFromMap: Boolean,
        source: String? = if (isFromMap) null else "ticket_shop"
    )

    /**
     * The suspend methods here must be called from a coroutine.
     */
    abstract suspend fun getValidTicketsList(appContext: Context): List<String>
    abstract fun showProductListScreenByCategoryId(
        from: Activity,
        isFromMap: Boolean,
        title: String,
        categoryId: String,
        source: String? = if (isFromMap) null else "ticket_shop",
    )

    abstract suspend fun isTicketAvailable(appContext: Context, productData: TariffProductData): Boolean
    abstract fun hasFeatureBackendSelectableByUser(): Boolean
    abstract fun getSelectedBackend(appContext: Context): String?
    abstract fun isBackendSelectionRequired(appContext: Context): Boolean
    abstract fun getCurrentUser(appContext: Context): String?
    abstract fun addLoginEventListener(listener: EosLoginEventListener)
    abstract fun removeLoginEventListener(listener: EosLoginEventListener)
    abstract fun addPurchaseEventListener(listener: EosPurchaseEventListener)
    abstract fun addExternalProductReceiver(receiver: ExternalProductReceiver)
    abstract fun removeExternalProductReceiver(receiver: ExternalProductReceiver)
    abstract fun getBackPressResultCode(): Int
    abstract fun getCustomerData(appContext: Context, callback: ResultCallback4)
    /**
     * The listener may be null. The Boolean result is left to the implementation to define.
     */
    abstract fun showBackendSelectionDialog(
        appContext: Context,
        canCancel: Boolean,
        onDismissListener: DialogInterface.OnDismissListener?,
    ): Boolean

    abstract fun getRequestCode(): Int
    /**
     * This screen has a different default source from the other screen methods.
     */
    abstract fun showXiXoDashboard(appContext: Context, source: String = "cibo_ticket")

    /**
     * Entries are addressed by a key together with a namespace. The outcome is delivered to
     * resultCallback instead of being returned.
     */
    abstract fun saveIntoCustomerStorage(
        appContext: Context,
        key: String,
        namespace: String,
        payload: String,
        resultCallback: CustomerStorageSaveCallback
    )

    abstract fun getFromCustomerStorage(
        appContext: Context,
        key: String,
        namespace: String,
        resultCallback: CustomerStorageGetCallback
    )

    abstract fun deleteFromCustomerStorage(
        appContext: Context,
        key: String,
        namespace: String,
        resultCallback: CustomerStorageDeleteCallback
    )

    abstract fun requestAccessToken(appContext: Context, scope: String, resultCallback: TextCallback)
}
