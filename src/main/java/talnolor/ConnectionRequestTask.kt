/*
 * Resolves origin and destination for a connection request behind a loading dialog, then opens
 * either a suggestion screen or a connection overview.
 */
package talnolor

import android.os.Bundle
import de.talnolor.android.DeepLinkHandler
import de.talnolor.model.Location
import de.talnolor.utils.JsonParcel
import java.util.LinkedHashMap
import kotlinx.datetime.LocalDateTime

class ConnectionRequestTask(val activity: DeepLinkHandler, val origin: Location?, val params: LinkedHashMap<String, String?>, val destination: Location?, val requestOptions: LocalDateTime?, val extraFlag: Boolean) {

    suspend fun run() {
    val progressDialog = LoadingDialog(activity.context)
    progressDialog.show()
    // Missing ends are resolved from params; the finally block dismisses the dialog even if
    // resolution throws, and then nothing is navigated.
    val requestParams = try {
    val finalOrigin = origin ?: activity.resolveDeparture(params)
    val finalDestination = destination ?: activity.resolveLocation(params["Z"], activity.getLocationType(params, "ZADR", "ZPOI", "ZKOORD", "ZCURRENT"), params["ZID"], params["ZX"], params["ZY"], params["ZNAME"])
    ConnectionRequestParams(finalOrigin, finalDestination, requestOptions, extraFlag)
    } finally {
        progressDialog.dismiss()
    }
    val defaultAction = MainActivityBase.mainStackAction
    val viewNavigation = activity.viewNavigation
    // The navigation target is reset to the default action before the result screen is shown on
    // top of it.
    viewNavigation.pushStack(defaultAction)
    var fragment: EventHost? = null
    // Suggestions are shown when either end is missing or still needs refining; the second
    // argument to create is true unless the start needs refining.
    if (requestParams.start == null || requestParams.start!!.isToRefine || requestParams.destination == null || requestParams.destination!!.isToRefine) {
        fragment = SuggestionFragment.Factory.create(requestParams, requestParams.start?.isToRefine != true)
    } else {
        val ConnectionOverviewFragment = ConnectionOverviewFragment()
        val bundle = Bundle()
        // The request travels as a JSON parcel built with the params' serializer, with grouping on
        // and no sort type.
        bundle.putParcelable("requestParams", JsonParcel(JsonParcel.Payload.FromSerializableX(requestParams, ConnectionRequestParams.Companion.serializer())))
        bundle.putString("de.talnolor.planner.overview.sortType", null)
        bundle.putBoolean("de.talnolor.planner.overview.is_grouped", true)
        ConnectionOverviewFragment.setArguments(bundle)
        fragment = ConnectionOverviewFragment
    }
    viewNavigation.showScreen(fragment!!, 7)
    }
}
