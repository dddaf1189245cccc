/*
 * Shows a wait dialog, looks up the SID and ZID stations, dismisses it, then passes both on.
 */
package talnolor

import de.talnolor.android.UniversalLinkParser

suspend fun UniversalLinkParser.resolveConnectionRequest(params: LinkedHashMap<String, String>) {
    showWaitDialog()
    val from = findStationFromParams(params, "SID")
    val to = findStationFromParams(params, "ZID")
    loadingDialog?.dismiss()
    handleResolved(params, from, to)
}
