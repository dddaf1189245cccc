/*
 * Shows connection search results on top of the dashboard stack. The dashboard is always pushed
 * first. Then either the suggestion screen or the connection overview is shown, depending on
 * whether the request still needs refining.
 */
package talnolor

import android.os.Bundle
import de.talnolor.app.menu.navigationactions.Dashboard
import de.talnolor.utils.JsonParcel

internal class DashboardNavigator(private val viewNavigation: ViewNavigation) {

    fun showRequestResults(
        requestParams: ConnectionRequestParams,
        isDeparture: Boolean
    ) {
        val dashboard = Dashboard
        viewNavigation.pushStack(dashboard)
        // The suggestion screen is chosen when isDeparture is true or when start or destination is
        // null or flagged isToRefine. Because of the != false, null counts as needing refinement.
        // Example: a refined start with a null destination opens suggestions.
        if (isDeparture ||
            requestParams.start?.isToRefine != false ||
            requestParams.destination?.isToRefine != false
        ) {
            viewNavigation.showScreenWithStack(
                SuggestionFragment.Factory.create(requestParams, isDeparture),
                dashboard,
                7
            )
            return
        }

        val connectionOverviewFragment = ConnectionOverviewFragment()

        val bundle = Bundle()
        bundle.putParcelable(
            "requestParams",
            JsonParcel(JsonParcel.Payload.FromSerializableX(requestParams, ConnectionRequestParams.serializer()))
        )
        // The overview starts with no sort type and with grouping switched on.
        bundle.putString("de.talnolor.planner.overview.sortType", null)
        bundle.putBoolean("de.talnolor.planner.overview.is_grouped", true)
        connectionOverviewFragment.arguments = bundle

        viewNavigation.showScreenWithStack(
            connectionOverviewFragment,
            dashboard,
            7
        )
    }
}
