/*
 * Suspends until HciAppConfiguration.propertiesFlow emits its first non-null map and returns that
 * map, using PropertyMapCheck as the predicate for first.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class GetPropertySuspendLambda : suspend (CoroutineScope) -> Map<*, *>? {
    override suspend fun invoke(scope: CoroutineScope): Map<*, *>? =
        HciAppConfiguration.propertiesFlow.first(PropertyMapCheck())

    class PropertyMapCheck : suspend (Map<*, *>?) -> Boolean {
        override suspend fun invoke(map: Map<*, *>?): Boolean = map != null
    }
}
