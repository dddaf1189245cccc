/*
 * Keeps a map of string keys to items in a DataStore, stored as one JSON object in a file named
 * after the service type. The constructor builds the store with EntriesSerializer, which decodes
 * the whole file into a map and writes the whole map back on each change. Reads are flows over the
 * current map. put, remove and removeAll each replace the map in one updateData transaction.
 */
package talnolor

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

/**
 * A stored collection of items under string keys, kept as JSON in the file of its collection.
 * Items keep the order in which their keys were first stored.
 */
class ItemStore<T>(private val store: DataStore<Map<String, T>>) {

    /**
     * For example, a type named TRIPS is stored in TRIPS.json in the app's datastore directory.
     */
    constructor(context: Context, type: ServiceType, descriptor: TripsDataDescriptor<T>) : this(
        DataStoreFactory.create(
            serializer = EntriesSerializer(descriptor.serializer, descriptor.options.json),
            produceFile = { context.applicationContext.dataStoreFile("${type.name}.json") }
        )
    )

    val allItems: Flow<List<T>>
        get() = store.data.map { it.values.toList() }

    /**
     * distinctUntilChanged drops emissions when only other keys change and this item stays equal.
     */
    fun observe(key: String): Flow<T?> = store.data.map { it[key] }.distinctUntilChanged()

    fun contains(key: String): Flow<Boolean> = store.data.map { it.containsKey(key) }.distinctUntilChanged()

    suspend fun put(key: String, item: T) {
        // An existing key gets the new item but keeps its place in the order.
        store.updateData { it + (key to item) }
    }

    suspend fun remove(key: String) {
        store.updateData { it - key }
    }

    suspend fun removeAll(keys: List<String>) {
        // Keys that are not stored are ignored, and an empty list leaves the map unchanged.
        store.updateData { it - keys.toSet() }
    }

    class EntriesSerializer<T>(item: KSerializer<T>, private val json: Json) : Serializer<Map<String, T>> {
        private val entries = MapSerializer(String.serializer(), item)

        /**
         * Read when the file does not exist yet, so a new store starts empty.
         */
        override val defaultValue: Map<String, T> = emptyMap()

        override suspend fun readFrom(input: InputStream): Map<String, T> =
            json.decodeFromString(entries, input.readBytes().decodeToString())

        override suspend fun writeTo(t: Map<String, T>, output: OutputStream) {
            output.write(json.encodeToString(entries, t).encodeToByteArray())
        }
    }
}
