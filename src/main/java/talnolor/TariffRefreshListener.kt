/*
 * One listener class fills two roles, and each role casts target to the type it needs. As a
 * failure listener it needs a FusedLocationService.Search, and as a refresh listener a
 * TariffListScreen.
 */
package talnolor

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnFailureListener
import de.talnolor.positioning.PositioningCallback
import de.talnolor.tariff.TariffListScreen

class TariffRefreshListener(
    private val target: Any
) : OnFailureListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onFailure(e: Exception) {
        val search = target as FusedLocationService.Search
        // A disabled location service is reported as ERR_NO_PROVIDER, and any other failure as
        // ERR_NOT_AVAILABLE.
        if (!search.service.isLocationServiceEnabled()) {
            search.deliverError(PositioningCallback.ErrorCode.ERR_NO_PROVIDER)
            return
        }
        search.deliverError(PositioningCallback.ErrorCode.ERR_NOT_AVAILABLE)
    }

    override fun onRefresh() {
        val request = (target as TariffListScreen).tariffScreenViewModel.requestState
        // Without a reload handler, a refresh does nothing; otherwise the stored request parts are
        // passed on unchanged.
        request.reloadHandler?.reload(
            request.request,
            request.origin,
            request.destination,
            request.connection,
            request.section
        )
    }
}
