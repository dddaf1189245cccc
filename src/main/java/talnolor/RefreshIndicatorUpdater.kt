package talnolor

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Shows the refresh indicator while a load runs. */
class RefreshIndicatorUpdater(private val layout: SwipeRefreshLayout) : (Any?) -> Any? {
    override fun invoke(loading: Any?) {
        layout.isRefreshing = loading == true
    }
}
