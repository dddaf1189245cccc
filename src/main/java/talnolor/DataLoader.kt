/*
 * Looks up a stored JSON string by key through the DAO and decodes it with the given serializer on
 * Dispatchers.Default.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class DataLoader(
    val scope: CoroutineScope,
    val dataSource: ScopedDaoHolder
) {
    /**
     * Returns null when no entry exists. Malformed JSON makes the decode throw.
     */
    suspend fun fetch(str: String, flow: KSerializer<*>) =
        (dataSource.dao.findByKey(str) as String?)?.let {
            withContext(Dispatchers.Default) { Json.decodeFromString(flow, it) }
        }
}
