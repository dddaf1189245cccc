package de.talnolor.ticketing.web

import android.app.Activity
import android.content.Context
import android.net.Uri
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementContent
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.proguard.Keep
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import talnolor.BookingDetailsFragment
import talnolor.BookingNavigationViewModel
import talnolor.EntitlementLoadingState
import talnolor.NextbikeBookingDetailsFragment
import talnolor.ViewNavigationHost
import talnolor.TaxiBookingDetailsFragment
import talnolor.TicketFetcher
import talnolor.TierBookingDetailsFragment

@Keep
class NativeTicketFetcher : TicketFetcher {
    override fun canFetch(entitlement: EntitlementMeta): Boolean {
        // Expects a link of the form msp://open?entitlement=...&provider=...
        val uri = entitlement.loadURL?.let { Uri.parse(it) }
        if (uri != null && uri.scheme == "msp" && uri.host == "open") {
            if (uri.getQueryParameter("entitlement").isNullOrEmpty()) return false
            if (uri.getQueryParameter("provider").isNullOrEmpty()) return false
            return true
        }

        return false
    }

    override suspend fun fetch(
        context: Context,
        meta: EntitlementMeta,
    ): Entitlement? {
        if (!canFetch(meta)) return null

        val localMetadata =
            meta.copy(
                loadingState = EntitlementLoadingState.LOADED
            )

        // The cast to a nullable EntitlementContent picks the constructor that takes content, so
        // the result has null content.
        return Entitlement(localMetadata, null as EntitlementContent?)
    }

    override fun showTicket(activity: Activity, entitlement: Entitlement) {
        if (activity !is ViewNavigationHost) return
        if (activity !is ViewModelStoreOwner) return
        // canFetch is checked again so that both query parameters are known to be present before
        // they are read below.
        if (!canFetch(entitlement.metadata)) return

        val uri = entitlement.metadata.loadURL?.let { Uri.parse(it) } ?: return
        val provider = uri.getQueryParameter("provider") ?: return
        // The provider is matched exactly, so "Tier" or any unknown name falls back to the generic
        // BookingDetailsFragment.
        val fragment =
            when (provider) {
                "nextbike" -> NextbikeBookingDetailsFragment()
                "taxi_deutschland" -> TaxiBookingDetailsFragment()
                "tier" -> TierBookingDetailsFragment()
                else -> BookingDetailsFragment()
            }

        val sourceFragment = activity.provideSource()
        // The view model is keyed by the current screen's tag, or by "Booking" when there is none.
        // The same key returns the same instance, so price carries over when the same entitlement
        // is reopened.
        val vm = ViewModelProvider(activity)[sourceFragment?.currentScreen?.tag ?: "Booking", BookingNavigationViewModel::class.java]

        // Opening a different entitlement discards the state kept for the previous one
        val entitlementId = uri.getQueryParameter("entitlement")
        // On the first open the stored id is null, while entitlementId is non-null after canFetch.
        // The id is therefore stored and price is cleared.
        val lastEntitlementId: String? = vm.savedState.get("BookingNavigationViewModel.entitlementId")
        if (entitlementId != lastEntitlementId) {
            vm.savedState["BookingNavigationViewModel.entitlementId"] = entitlementId
            vm.price = null
        }

        sourceFragment.showScreen(fragment, 7)
    }
}
