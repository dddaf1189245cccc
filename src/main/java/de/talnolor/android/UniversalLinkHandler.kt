/*
 * Handles universal links. canHandle reads the link's query parameters, checks the link's major
 * version against config, and dispatches on "context" to connection search, map zoom, a ticket web
 * view or a navigation action. A "ds" parameter instead starts a deferred action on a new thread.
 * Stations are resolved by name through the location repository inside coroutines, and
 * withLoadingDialog brackets such a lookup between showing and dismissing a wait dialog.
 */
package de.talnolor.android

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import de.talnolor.model.Location
import de.talnolor.utils.AppUtils
import talnolor.DeferredAction
import talnolor.TalnolorAppConfig
import talnolor.HashAlgorithms
import talnolor.LocationMatchRequest
import talnolor.LocationRepositoryProvider
import talnolor.MainActivityBase
import talnolor.UiActionRunnable
import talnolor.ViewNavigation
import kotlinx.coroutines.launch

class UniversalLinkHandler(activity: MainActivityBase, viewNavigation: ViewNavigation, baseUri: Uri) : DeepLinkHandler(activity, viewNavigation, baseUri) {
    /**
     * Holds the dialog most recently created by showWaitDialog so that dismissWaitDialog can close
     * it.
     */
    @JvmField
    var loadingDialog: AlertDialog? = null

    /**
     * The station is resolved from "stationId" while the wait dialog is shown, giving null when
     * the parameter is absent or nothing matches.
     */
    override suspend fun handleOther(linkParams: LinkedHashMap<String, String>): Location? = withLoadingDialog {
        findStationFromParams(linkParams, "stationId")
    }

    override fun canHandle(): Boolean {
        val queryParameters = getQueryParameters(uri)
        val context = queryParameters["context"]
        // Both "context" and "ulVersion" must be present; otherwise only the "ds" branch is tried.
        if (context != null && queryParameters.containsKey("ulVersion")) {
            val ulVersion = queryParameters["ulVersion"]
            var parsedVersion = false
            try {
                // Only the major part of the version is compared
                val index = if (ulVersion != null) ulVersion.indexOf('.') else -1
                // For example, "2.5" has index 1 and yields "2", and "3" has index -1 and stays
                // "3". ".5" has index 0 and stays ".5", so parseInt throws and the version check
                // fails.
                val resultString = if (index > 0 && ulVersion != null) ulVersion.substring(0, ulVersion.indexOf('.')) else ulVersion
                parsedVersion = resultString != null && Integer.parseInt(resultString) == TalnolorAppConfig.instance.getInt("UNIVERSAL_LINKING_VERSION", 1)
            } catch (e: Exception) {
                // Parse failed
            }
            return if (parsedVersion) {
                when (context) {
                    "TP" -> {
                        val method = queryParameters["method"]
                        when (method) {
                            "recon", "storageRecon" -> handleReconMethod(method!!, queryParameters)
                            "request", null -> {
                                // With SID or ZID present, the stations are looked up in the
                                // activity's lifecycle scope. canHandle returns true before the
                                // search starts, and a missing end is passed as null.
                                if (queryParameters.containsKey("SID") || queryParameters.containsKey("ZID")) {
                                    activity.lifecycleScope.launch {
                                        val origin = findStationFromParams(queryParameters, "SID")
                                        val destination = findStationFromParams(queryParameters, "ZID")
                                        searchConnections(queryParameters, origin, destination)
                                    }
                                } else {
                                    searchConnections(queryParameters, null, null)
                                }
                                true
                            }
                            else -> {
                                handleParams(queryParameters)

                                true
                            }
                        }
                    }
                    "Map" -> {
                        zoomToLocations(queryParameters)
                        true
                    }
                    "booking" -> HashAlgorithms.openTicketWebView(LinkedHashMap<String, Any?>(queryParameters), viewNavigation)
                    "SQ" -> {
                        handleParams(queryParameters)
                        true
                    }
                    "myprofile" -> executeNavigationAction("openid_login")
                    else -> false
                }
            } else {
                // A missing or mismatched version posts UiActionRunnable with code 1 to the UI
                // thread and reports the link as not handled.
                AppUtils.runOnUiThread(UiActionRunnable(1, activity))
                false
            }
        } else if (queryParameters.containsKey("ds")) {
            val deferredShareString = queryParameters["ds"]!!
            // An empty "ds" value falls through and returns false.
            if (deferredShareString.isNotEmpty()) {
                // Running on a new thread lets canHandle return true immediately.
                Thread(DeferredAction(1, this, deferredShareString)).start()
                return true
            }
        }
        return false
    }

    fun showWaitDialog() {
        val mDialogBuilder = AlertDialog.Builder(activity)
        mDialogBuilder.setMessage(R.string.haf_universallink_wait)
        // The caller blocks until the dialog is shown on the UI thread, so loadingDialog is set
        // before withLoadingDialog runs its block.
        AppUtils.runOnUiThreadAndWait {
            val dialog = mDialogBuilder.create()
            loadingDialog = dialog
            dialog.show()
        }
    }

    private fun dismissWaitDialog() {
        // Does nothing if no dialog was ever shown; the reference is kept after dismissal.
        loadingDialog?.dismiss()
    }

    suspend fun findStationByName(context: Context, stationName: String): Location? {
        val location = Location(name = stationName);
        val request = LocationMatchRequest(location)
        val search = LocationRepositoryProvider.getRepository(context).locationMatchSearch(request)
        // An empty result list yields null. A failed search yields null.
        return search.getOrNull()?.firstOrNull()
    }

    suspend fun findStationFromParams(linkParams: LinkedHashMap<String, String>, paramName: String): Location? {
        // A missing parameter returns null without starting a search.
        val stationName = linkParams[paramName] ?: return null
        return findStationByName(activity.applicationContext, stationName)
    }

    private suspend fun <T> withLoadingDialog(block: suspend () -> T?): T? {
        showWaitDialog()
        // The finally block dismisses the dialog even when the block throws or the coroutine is
        // cancelled.
        return try {
            block()
        } finally {
            dismissWaitDialog()
        }
    }
}
