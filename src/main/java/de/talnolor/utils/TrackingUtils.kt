/*
 * Maps tab tags to tracking names and sends subscription events through Webbug. isDefaultTab
 * compares a configured label's first entry with the uppercase tab type from getTabTypeForTag.
 * getTrackingParamForTab covers the same tags but gives lowercase tracking parameters, so the two
 * tables must be kept in step when tabs are added. The news and reminder trackers share the same
 * state-to-action table.
 */
package de.talnolor.utils

import androidx.annotation.VisibleForTesting
import de.talnolor.tracking.Webbug
import talnolor.AlertRequest
import talnolor.TalnolorAppConfig

object TrackingUtils {
    @JvmStatic
    fun isDefaultTab(trackingLabel: String, tabTag: String): Boolean {
        // Only the first entry of the configured array is compared, for example tag "st" counts as
        // default when that entry is "STATION".
        val trackingParts = TalnolorAppConfig.instance.properties.getStringArray(trackingLabel, "")
        val trackingParamForDefaultTab = getTabTypeForTag(tabTag)
        return trackingParamForDefaultTab == trackingParts[0]
    }

    @JvmStatic
    fun getTabTypeForTag(tabTag: String): String {
        return when (tabTag) {
            "cr" -> "CONNECTION"
            "cro" -> "STORED_CONNECTION"
            "st" -> "STATION"
            "loc" -> "LOCATION"
            "nearby" -> "NEARBY"
            "map" -> "MAP"
            "drag_and_drop" -> "DRAG_AND_DROP"
            else -> ""
        }
    }

    @JvmStatic
    fun getTrackingParamForTab(tabTag: String): String {
        return when (tabTag) {
            "cr" -> "connection"
            "cro" -> "savedtrip"
            "st" -> "stations"
            "loc" -> "location"
            "nearby" -> "nearby"
            "map" -> "map"
            "drag_and_drop" -> "dragdrop"
            else -> "undefined"
        }
    }

    @JvmStatic
    @VisibleForTesting
    fun convertParamsToArray(params: List<Webbug.Param>): Array<Webbug.Param?> {
        val arr = arrayOfNulls<Webbug.Param>(params.size)
        // Output keeps the input order and length, one Param per input Param.
        for (i in arr.indices) {
            // Each Param is rebuilt from its key and value instead of being reused.
            arr[i] = Webbug.Param(params[i].key, params[i].value)
        }
        return arr
    }

    @JvmStatic
    fun trackNewsEvent(requestState: Int) {
        // States 1, 2 and 4 map to added, edited and deleted, and any other state gives an empty
        // action that is still sent.
        val action: String = when (requestState) {
            1 -> {
                "subscription-added"
            }

            2 -> {
                "subscription-edited"
            }

            4 -> {
                "subscription-deleted"
            }

            else -> {
                ""
            }
        }
        Webbug.trackEvent(action, Webbug.Param("type", "newsalarm"))
    }

    @JvmStatic
    fun trackReminderEvent(requestState: Int, alertOptions: AlertRequest.AlertOptions?) {
        val action: String = when (requestState) {
            1 -> {
                "subscription-added"
            }

            2 -> {
                "subscription-edited"
            }

            4 -> {
                "subscription-deleted"
            }

            else -> {
                ""
            }
        }
        // Only connection reminders are tracked, and any other alert option, including null, sends
        // nothing.
        if (AlertRequest.AlertOptions.CONNECTION_REMINDER === alertOptions) {
            Webbug.trackEvent(action, Webbug.Param("type", "hoponoffalarm"))
        }
    }
}
