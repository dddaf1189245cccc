/*
 * Handles inter-app deep links by dispatching on the URI host. canHandle reads the query
 * parameters once and sends the map, query, stboard, trainsearch, menu, eos, addresses, myprofile
 * and booking hosts to handlers in the DeepLinkHandler base or to its own openTrainSearch. It
 * returns true when a handler took the link. For menu, eos, recon, myprofile and booking it
 * returns that handler's own result. An unknown host, a refused addresses link or any exception
 * gives false.
 */
package talnolor


import android.net.Uri
import android.os.Bundle
import android.util.Log

import de.talnolor.android.DeepLinkHandler
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.app.menu.navigationactions.TrainSearch
import de.talnolor.model.BitFlags
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.utils.JsonParcel

import java.util.LinkedHashMap
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

class InterAppUriParser(activity: MainActivityBase, viewNavigation: ViewNavigation, uri: Uri) : DeepLinkHandler(activity, viewNavigation, uri) {
    override fun canHandle(): Boolean {
        val host: String? = uri.host
        val queryParams: LinkedHashMap<String, String> = DeepLinkHandler.getQueryParameters(uri)

        try {
            if (host == "map") {
                zoomToLocations(queryParams)
                return true
            }
            if (host == "query") {
                val method: String? = queryParams["method"]

                // A missing method counts as a plain connection request, with no extra arguments.
                if (method == null || "request" == method) {
                    searchConnections(queryParams, null, null)
                    return true
                }
                // Both recon variants return whatever handleReconMethod reports, so a failed recon
                // leaves the link unhandled.
                if ("recon" == method || "storageRecon" == method) {
                    return handleReconMethod(method, queryParams)
                }

                // Any other method value gets the same generic parameter handling as stboard.
                handleParams(queryParams)
                return true
            }
            if (host == "stboard") {
                handleParams(queryParams)
                return true
            }
            if (host == "trainsearch") {
                openTrainSearch(queryParams)
                return true
            }
            if (host == "menu") {
                return executeNavigationAction(queryParams["site"])
            }
            if (host == "eos") {
                // A missing screen parameter is passed on as null.
                val screen: String? = queryParams["screen"] as String?
                return showTicketShop(screen)
            }
            if (host == "addresses") {
                // The address list opens only when the config flag is on or an openid_login action
                // exists. Otherwise control leaves the try block and false is returned.
                if (TalnolorAppConfig.instance.getBoolean("TAKEMETHERE_ENABLED", false) || NavigationActionProvider.getActionByTag("openid_login") != null) {
                    prepareScreenNavigation(viewNavigation)
                    viewNavigation.showScreen(AddressListScreen(), 7)
                    return true
                }
            } else {
                if (host == "myprofile") {
                    return executeNavigationAction("openid_login")
                }
                // myprofile and booking are checked only when the host is not addresses.
                if (host == "booking") {
                    // The query parameters are copied into a new map with Any? values before they
                    // are handed over.
                    return HashAlgorithms.openTicketWebView(LinkedHashMap<String, Any?>(queryParams), viewNavigation)
                }
            }
        } catch (e: Exception) {
            Log.e("InterAppParser", "Error while parsing Uri", e)
        }
        return false
    }

    /**
     * Builds a journey match request from the input, station, date and time parameters plus the
     * configured UIC filter, then opens the train search screen with it on the navigation stack.
     */
    fun openTrainSearch(queryParams: LinkedHashMap<String, String>) {
        val input: String? = queryParams["input"]
        // A missing input gives an empty name, not null. For example, input=ICE 5 with no station
        // gives the name "ICE 5" and a null station location.
        val fullName: String = input ?: ""
        val stationCode: String? = queryParams["station"]
        var journeyStationLocation: Location? = null
        if (stationCode != null) {
            // The station code alone builds the station location of the request.
            journeyStationLocation = Location(stationCode, LocationType.STATION)
        }

        // Date and time may each be null, and the request then carries null for them.
        val date: LocalDate? = DeepLinkHandler.parseDate(queryParams)
        val time: LocalTime? = DeepLinkHandler.parseTime(queryParams)
        val uicFilter: String? = TalnolorAppConfig.instance.getString("TRAINSEARCH_UIC_FILTER")
        // Deep-linked searches set no filter bits.
        val filter: BitFlags = BitFlags.ZERO
        val searchParams =
            JourneyMatchRequestParams(fullName, date, time, journeyStationLocation, uicFilter, filter)
        val fragment = TrainSearchFragment()
        val args: Bundle = Bundle()
        // The request is stored in the Bundle as a JsonParcel together with its serializer, under
        // the ARG_REQUEST_PARAMS key.
        args.putParcelable(
            "ARG_REQUEST_PARAMS",
            JsonParcel(
                JsonParcel.Payload.FromSerializableX(
                    searchParams,
                    JourneyMatchRequestParams.serializer()
                )
            )
        )
        fragment.setArguments(args)

        viewNavigation.showScreenWithStack(fragment, TrainSearch, 12)
    }
}
