/*
 * Mirrors a Boolean into the refresh indicator, with null treated as not refreshing.
 */
package talnolor

import kotlin.Unit
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshingObserver(@JvmField val refreshLayout: SwipeRefreshLayout) : Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        refreshLayout.isRefreshing = value == true
    }
}
