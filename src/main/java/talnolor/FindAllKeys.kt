/*
 * Lists every stored key in the given type's collection and wraps each key together with that
 * type.
 */
package talnolor

import de.talnolor.persistence.storage.SqlStorage

suspend fun SqlStorage<*, *>.findAllKeys(cls: ServiceType<out Any>): List<IndexedEntry<Any, Any>> {
    return database.indexedDataQueries.selectByCollection(cls.name).executeAsList()
        .map { IndexedEntry(cls, it.key) }
}
