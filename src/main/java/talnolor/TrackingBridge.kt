/*
 * Forwards tracking events to an optional tracker under a prefixed name, such as "cart-" plus the
 * kind, with optional detail text; while tracker is null every call does nothing.
 */
package talnolor

import android.app.Activity

import de.talnolor.tracking.Webbug

class TrackingBridge : TrackingBase() {
    /**
     * When set, this must be an EventTracker, or the casts below throw ClassCastException.
     */
    var tracker: TrackingTarget? = null

    public override fun trackButton(event: String) {
        (tracker as EventTracker?)?.track("button-$event", null)
    }

    public override fun trackCart(kind: String, info: ProductTracking) {
        (tracker as EventTracker?)?.track("cart-$kind", info.toString())
    }

    public override fun trackError(scope: String, detail: String?) {
        (tracker as EventTracker?)?.track("error-$scope", detail)
    }

    public override fun trackListItem(key: String, detail: String?) {
        (tracker as EventTracker?)?.track("listitem-$key", detail)
    }

    public override fun trackExternalScreen(activity: Activity, screenKey: String) {
        // The tracker only gates this call; the report itself goes through Webbug.
        tracker?.let { Webbug.trackExternalScreen(activity, ExternalScreenType.TICKET_SHOP_, screenKey) }
    }

    public override fun trackSale(status: String, sale: SaleItem) {
        (tracker as EventTracker?)?.track("sale-$status", sale.toString())
    }
}
