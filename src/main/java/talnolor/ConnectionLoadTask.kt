/*
 * Rebuilds the entry's connection for an optional data view, caches it under the view's key, and
 * posts either the result or the failure to the UI thread.
 */
package talnolor

import android.content.Context
import de.talnolor.model.Connection
import de.talnolor.model.DataView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.runBlockingCatchingInterruption

class ConnectionLoadTask(
    private val controller: MapLocationController,
    private val holder: MapDataHolder,
    private val dataView: DataView?,
) : Runnable {

    override fun run() {
        try {
            // The entry's origin must be a Connection; any other type throws here and is reported
            // as a failure.
            val connection = reconstructConnection(controller.context, holder.key.origin as Connection, dataView)
            val cacheKey = dataView?.toKey()
            if (cacheKey != null) {
                val cache = controller.locationCache
                // An existing entry for the key is kept, so the first stored connection wins;
                // without a data view nothing is cached.
                if (!cache.containsKey(cacheKey)) {
                    cache[cacheKey] = connection
                }
            }
            AppUtils.runOnUiThread(MapUpdateTask2(controller, connection))
        } catch (e: Exception) {
            // Errors, including a failed reconstruction rethrown by getOrThrow, are reported on
            // the UI thread and do not leave run.
            AppUtils.runOnUiThread(ConnectionCacheFailure(controller, e))
        }
    }

    private fun reconstructConnection(context: Context, connection: Connection, dataView: DataView?): Connection {
        // a failed result is rethrown and handled by the caller
        return runBlockingCatchingInterruption {
            // Without a data view, the connection held by the entry is returned unchanged.
            if (dataView != null) reconstruct(context, connection, dataView) else Result.success(connection)
        }.getOrThrow()
    }
}
