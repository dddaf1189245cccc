package talnolor

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Resolves the given map's entries through MapResolver and returns the fetch result via
 * getOrDefault, with NoLocations as the default.
 */
suspend fun CoroutineScope.revitalizeMap(context: Context, revitalizeMap: HashMap<*, *>): Any? {
    val fetcher = MapResolver(context)
    val result = fetcher.fetchAll(revitalizeMap)
    return result.getOrDefault(NoLocations)
}
