/*
 * Loads every stored row for this collection's name and maps each to ChunkData, converting the
 * format version to Int.
 */
package talnolor

public class IndexedDataQuery internal constructor(
    private val database: SqlStorage,
    private val collection: ServiceType,
) {
    public suspend fun findAll(): List<ChunkData> =
        database.db.indexedDataQueries.findAll(collection.name())
            .executeAsList()
            .map { ChunkData(it.value_, it.formatVersion.toInt()) }
}
