/*
 * Rebuilds a connection by converting stored request parameters to an immutable form and
 * requesting it again.
 */
package talnolor

import android.content.Context

public class ReconstructConnectionTask(
    private val context: Context,
    private val requestParams: TalnolorRequestParams
) {
    public suspend fun reconstruct() = run {
        // A new data source is created on each call, and none is kept between reconstructions.
        val requester = HciConnectionDataSource(context)
        val connection = RouteStateConverter.toImmutable(requestParams)
        requester.requestConnection(connection)
    }
}
