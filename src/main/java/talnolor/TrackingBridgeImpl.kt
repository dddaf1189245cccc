/*
 * Forwards tracking callbacks to tracker. Events, interactions and outlinks all become trackEvent
 * calls, and screens become trackScreen calls.
 */
package talnolor

import android.app.Activity
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge

class TrackingBridgeImpl(val tracker: Tracker) : TrmTrackingBridge {

    override fun trackEvent(
        action: String?,
        category: String?,
        label: String?,
        options: Map<String, String>?,
        context: Activity?
    ) {
        // Null parts are dropped before joining. For example, "tap", null, "map" gives "tap-map",
        // and three nulls give an empty name.
        tracker.trackEvent(listOfNotNull(action, category, label).joinToString("-"), options.orEmpty())
    }

    override fun trackInteraction(
        interaction: String?,
        name: String?,
        options: Map<String, String>?,
        context: Activity?
    ) {
        val opts = options.orEmpty().toMutableMap()
        // Values set here are written after options are copied, so they overwrite the same keys
        // from options.
        if (interaction != null) opts["name"] = interaction
        if (name != null) opts["interaction"] = name
        tracker.trackEvent("interaction", opts)
    }

    override fun trackOutlink(
        link: String?,
        options: Map<String, String>?,
        context: Activity?
    ) {
        val opts = options.orEmpty().toMutableMap()
        if (link != null) opts["url"] = link
        tracker.trackEvent("outlink", opts)
    }

    override fun trackScreen(
        title: String?,
        screenTitle: String,
        options: Map<String, String>?,
        context: Activity?
    ) {
        // Calls with a null context are dropped, and title is not sent.
        context?.let { tracker.trackScreen(screenTitle, options.orEmpty(), it) }
    }

}
