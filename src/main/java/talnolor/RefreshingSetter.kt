/*
 * Callback that passes a boolean to SwipeRefreshLayout.setRefreshing, turning its refresh
 * indicator on or off.
 */
package talnolor

import kotlin.Unit
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshingSetter(
    private val swipeRefreshLayout: SwipeRefreshLayout,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        BookingDetailsFragment.endUsageState
        swipeRefreshLayout.setRefreshing(value)
    }
}
