package talnolor

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

/**
 * Pull-to-refresh of a news channel screen: refreshes its channel, then ends the refresh
 * indicator.
 */
class NewsRefreshListener(private val screen: NewsFeedScreen) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        screen.lifecycleScope.launch {
            try {
                screen.refreshChannel()
            } finally {
                screen.swipeRefreshLayout?.isRefreshing = false
            }
        }
    }
}
