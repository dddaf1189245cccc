package talnolor

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The shop library's process-wide state: the listeners that hear of the customer's login and
 * logout and of finished purchases, and the menu providers of the shop's drawer and tab bar.
 */
object LibraryInternal {

    /** Copy-on-write, so listeners may unregister themselves while being notified. */
    @JvmField
    val userListeners = CopyOnWriteArraySet<SessionListener>()

    @JvmField
    val purchaseListeners = CopyOnWriteArraySet<PurchaseListener>()

    /**
     * Intents that the app hands the shop for later, each under its key plus the backend's key
     * (the station finder, the jump to the journey planner); the shop activity keeps them with its
     * saved state.
     */
    @JvmField
    val sharedExtras = Bundle()

    /** The started library; the connector starts it on first use (MobileShopLibraryHolder). */
    @JvmField
    var lifecycleHandler: MobileShopLibrary? = null

    /** Made on first use by the connector's initialize (copy-on-write, as the other listener sets). */
    @JvmField
    var activeListeners: CopyOnWriteArraySet<LoginStateListener>? = null

    @JvmField
    val dialogListeners = CopyOnWriteArraySet<DialogListener>()

    /** The drawer's menu provider, set when the shop runs with the app's drawer. */
    @JvmField
    var manager: TextMessage? = null

    /** The tab bar's menu provider, set when the shop runs with the app's tab bar. */
    @JvmField
    var dispatcher: MenuFragmentConfig? = null

    /** Adds the listener; false when it was registered already. */
    @JvmStatic
    fun registerUserListener(listener: SessionListener): Boolean = userListeners.add(listener)

    @JvmStatic
    fun registerPurchaseListener(listener: PurchaseListener): Boolean = purchaseListeners.add(listener)

    @JvmStatic
    fun unregisterPurchaseListener(listener: PurchaseListener): Boolean = purchaseListeners.remove(listener)

    @JvmStatic
    fun registerDialogListener(listener: DialogListener): Boolean = dialogListeners.add(listener)

    @JvmStatic
    fun unregisterDialogListener(listener: DialogListener): Boolean = dialogListeners.remove(listener)

    /** Marks the library initialized: from now on its entry points pass [InitGuard]. */
    @JvmStatic
    fun initialize(context: Context) {
        InitGuard.initialized.set(true)
    }

    /** Records one call of the library with how it ended in the log. */
    @JvmStatic
    fun track(context: Context, event: TrackingKind) {
        Log.d("TickeosLibrary", event.category.name + " " + event.name + " " + event.level.name + " " + event.getDetailText()
                + (event.error?.let { "\n$it" } ?: ""))
    }
}
