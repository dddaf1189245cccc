/*
 * Reacts to a non-null connection request by resetting the fragment's navigator and, if the
 * fragment is still attached, showing a connection overview for that request. The request is
 * wrapped in a JSON parcel. The sort type from the suggestion fragment's arguments is passed on by
 * name, and grouping is turned on.
 */
package talnolor

import android.os.Bundle
import de.talnolor.utils.JsonParcel

class SuggestionRequestObserver(private val fragment: SuggestionFragment) : ValueObserver<ConnectionRequestParams?> {

    override fun onChanged(connectionRequestParams: ConnectionRequestParams?) {
        if (connectionRequestParams != null) {
            // Reset runs before the isAdded check, so it happens even when the fragment is
            // detached and nothing is shown.
            NavigationHelper.navigatorFor(fragment).reset()
            if (fragment.isAdded) {
                val navigationHelper = NavigationHelper.navigatorFor(fragment)
                val sortTypeString = fragment.arguments?.getString("de.talnolor.nxt.suggestion.SuggestionScreen.ARG_SORT_TYPE")
                val sortType: SortType? = sortTypeString?.let { SortType.valueOf(it) }
                navigationHelper.show(ConnectionOverviewFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(
                            "requestParams",
                            JsonParcel(
                                JsonParcel.Payload.FromSerializableX(
                                    connectionRequestParams,
                                    ConnectionRequestParams.serializer()
                                )
                            )
                        )
                        putString("de.talnolor.planner.overview.sortType", sortType?.name)
                        putBoolean("de.talnolor.planner.overview.is_grouped", true)
                    }
                }, 7)
            }
        }
    }
}
