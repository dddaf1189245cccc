/*
 * Stores server info per configuration version id in one DataStore whose whole content is a single
 * map, written to disk as one JSON object. The secondary constructor names the file after the
 * service type and takes the JSON settings from the options. Reads are flows of the whole map or
 * of one entry. Writes and deletes go through updateData, so each one builds a new map from the
 * current one.
 */
package talnolor

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import de.talnolor.model.ServerInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

/**
 * The stored server information, one entry per configuration version, kept as JSON in the file of
 * its collection.
 */
class ConfigDataStore(private val store: DataStore<Map<String, ServerInfo>>) {

    constructor(context: Context, type: ServiceType, options: StoreOptions) : this(
        DataStoreFactory.create(
            serializer = EntriesSerializer(options.json),
            produceFile = { context.applicationContext.dataStoreFile("${type.name}.json") }
        )
    )

    val data: Flow<Map<String, ServerInfo>>
        get() = store.data

    /**
     * Emits null while the id has no entry, and emits again on each update of the map.
     */
    fun read(versionId: String): Flow<ServerInfo?> = store.data.map { it[versionId] }

    suspend fun write(versionId: String, serverInfo: ServerInfo) {
        // Writing an id that is already stored replaces its entry.
        store.updateData { it + (versionId to serverInfo) }
    }

    fun storedVersionIds(data: Map<String, ServerInfo>): List<String> = data.keys.toList()

    suspend fun delete(versionIds: List<String>) {
        // Ids that are not stored are ignored, and an empty list leaves the map as it was.
        store.updateData { it - versionIds.toSet() }
    }

    class EntriesSerializer(private val json: Json) : Serializer<Map<String, ServerInfo>> {
        private val entries = MapSerializer(String.serializer(), ServerInfo.Serializer)

        /**
         * Used when the file does not exist yet, so a first read yields an empty map.
         */
        override val defaultValue: Map<String, ServerInfo> = emptyMap()

        /**
         * Reads the whole file into memory and decodes it as one JSON object. Content that does
         * not parse makes decodeFromString throw.
         */
        override suspend fun readFrom(input: InputStream): Map<String, ServerInfo> =
            json.decodeFromString(entries, input.readBytes().decodeToString())

        override suspend fun writeTo(t: Map<String, ServerInfo>, output: OutputStream) {
            output.write(json.encodeToString(entries, t).encodeToByteArray())
        }
    }
}
