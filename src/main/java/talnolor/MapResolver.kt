/*
 * Resolves a map on the default dispatcher by running a MapFetchTask.
 */
package talnolor

import android.content.Context
import kotlin.Result

internal class MapResolver(val context: Context) {
    suspend fun fetchAll(map: Map<*, *>): Result<Any?> {
        // An empty map returns success with an empty list right away and never switches
        // dispatcher.
        if (map.isEmpty()) return Result.success(EmptyList.INSTANCE)
        return withContext(DefaultDispatcher.instance, MapFetchTask(this, map, null))
    }
}
