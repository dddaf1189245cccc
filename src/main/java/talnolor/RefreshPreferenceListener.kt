/*
 * On swipe-to-refresh, writes a null etag into the entitlement loader's data store, then launches
 * the overview refresh in the view model's scope.
 */
package talnolor

import androidx.lifecycle.viewModelScope

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

/**
 * Handles swipe-to-refresh.
 *
 * Clears the stored ETag and reloads the overview.
 */
internal class RefreshPreferenceListener(
    private val viewModel: TicketWebOverviewScreen
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val delegate = viewModel.viewModel

        // Clear etag.
        val dataStore = delegate.entitlementLoader.dataStore
        val editor = dataStore.edit()
        editor.putString("etag", null)
        editor.apply()

        // Trigger reload.
        val scope = delegate.viewModelScope
        // The reload runs in the view model scope, so it is cancelled when the view model is
        // cleared.
        scope.launch { TicketOverviewRefresh(delegate).run() }
    }
}
