/*
 * A chosen location either becomes the origin of a connection request (isCurrent) or its
 * destination. As destination, its origin is the current position when positioning is available
 * and GPS is on, otherwise null. The request is shown through DashboardNavigator. A second
 * function stores the location-search configuration and a result target holding requestId in a new
 * arguments Bundle on the fragment.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import de.talnolor.android.R
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.positioning.CurrentPositionUtils
import de.talnolor.utils.AppUtils

fun openLocationSearch(location: Location, isCurrent: Boolean, context: Context, viewNavigation: ViewNavigation) {
    val origin = if (isCurrent) {
        location
    } else if (CurrentPositionUtils.isLocationAvailable(context) && AppUtils.isGPSEnabled(
            context
        )
    ) {
        Location(
            context.getString(R.string.nxt_trip_planner_entry_field_current_position),
            LocationType.CURRENT_POS
        )
    } else {
        null
    }
    val dest = if (isCurrent) null else location

    val navigation = ConnectionRequestParams(origin, dest)
    DashboardNavigator(viewNavigation).showRequestResults(navigation, isCurrent)
}

fun LocationSearchFragment.setLocationSearchArguments(
    config: LocationSearchConfiguration,
    requestId: Int?
) {
    val bundle = Bundle()
    bundle.putSerializable("LocationSearch.LocationResult", LocationResultTarget(0, requestId, "tariffSearchInput"))
    bundle.putSerializable("LocationSearchScreen.LocationSearchConfiguration", config)
    arguments = bundle
}
