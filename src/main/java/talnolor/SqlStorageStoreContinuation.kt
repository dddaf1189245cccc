/*
 * Writes one IndexedData row (collection name, key, count as format version, data), replacing any
 * conflicting row, then notifies listeners.
 */
package talnolor

suspend fun SqlStorage.store(
    type: ServiceType,
    key: String,
    indexedData: ServiceType.ChunkData,
) {
    val queries = database.queries
    queries.driver.execute(
        1888406235,
        "INSERT OR REPLACE INTO IndexedData (collection, key, formatVersion, value) VALUES (?, ?, ?, ?)",
        IndexedDataBinder(type.name, key, indexedData.count, indexedData.data),
    )
    // Uses the same identifier as the execute call.
    queries.notifyQueries(1888406235, IndexedDataNotifier())
}
