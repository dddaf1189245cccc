package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import kotlin.Unit

/** The request key under which the sorting screen (ConnectionSortingFragment) answers. */
const val CONNECTION_SORTING_REQUEST_KEY = "de.talnolor.nxt.connection.sorting.REQUEST_KEY"

/** The name of the chosen [ConnectionSortType] in the sorting screen's answer; absent after a reset. */
const val CONNECTION_SORTING_RESULT_SELECTION = "ARG_SORTING_SELECTION"

/**
 * Hands the sort type chosen in the sorting screen to [callback]; null when the screen was reset
 * to the default sort type.
 */
fun setConnectionSortingResultListener(fragment: Fragment, callback: (ConnectionSortType?) -> Unit) {
    fragment.setFragmentResultListener(CONNECTION_SORTING_REQUEST_KEY) { _, result ->
        callback(result.getString(CONNECTION_SORTING_RESULT_SELECTION)?.let { ConnectionSortType.valueOf(it) })
    }
}
