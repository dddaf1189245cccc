/*
 * Sets the refresh spinner from a Boolean value; any non-Boolean argument fails the cast.
 */
package talnolor

import kotlin.Unit
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshBinder(val refreshLayout: SwipeRefreshLayout) : UnaryFunction<Any?,Unit> {
    override fun invoke(obj:Any?) {
        refreshLayout.isRefreshing=obj as Boolean
    }
}
