/*
 * Builds a SourceCache and feeds map contents to a callback in batches of up to 999 entries. The
 * batch map is reused and cleared after each call, so a callback must copy anything it keeps, and
 * a final partial batch is sent after the loop.
 */
package talnolor

import kotlinx.serialization.json.Json

fun createSourceCache(json: Json, source: String): SourceCache {
    val configuration = json.configuration
    return SourceCache(source)
}

// Hands the map to fetchBlock in batches of at most 999 entries
fun chunkMap(map: AnimatorList<Any?, Any?>, loadIDs: Boolean, fetchBlock: (AnimatorList<Any?, Any?>) -> Unit) {
    // With loadIDs false, each batch carries keys with null values, and after fetchBlock returns
    // its entries are copied back into map with putAll. For 2,500 entries fetchBlock runs three
    // times, with 999, 999 and 502 entries.
    var batch = AnimatorList<Any?, Any?>(999)
    var count = 0
    repeat(map.size) {
        val key = map.keyAt(it)
        batch.put(key, if (loadIDs) map.valueAt(it) else null)
        count++
        if (count == 999) {
            fetchBlock(batch)
            if (!loadIDs) {
                map.putAll(batch)
            }
            batch.clear()
            count = 0
        }
    }
    if (count > 0) {
        fetchBlock(batch)
        if (!loadIDs) {
            map.putAll(batch)
        }
    }
}

// Hands the map to fetchBlock in batches of at most 999 entries
fun <K, V> chunkHashMap(map: HashMap<K, V>, fetchBlock: (HashMap<K, V>) -> Unit) {
    var batch = HashMap<K, V>(999)
    var count = 0
    val keyTypesIterator = map.keys.iterator()
    while (keyTypesIterator.hasNext()) {
        val key = keyTypesIterator.next()
        val value = map[key]
        batch.put(key, value as V)
        count++
        if (count == 999) {
            fetchBlock(batch)
            batch.clear()
            count = 0
        }
    }
    if (count > 0) {
        fetchBlock(batch)
    }
}
