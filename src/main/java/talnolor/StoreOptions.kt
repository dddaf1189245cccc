package talnolor

import kotlinx.serialization.json.Json

/**
 * How a stored collection is written to its file: the JSON format of its entries.
 */
class StoreOptions(val json: Json) {
    companion object {
        /** Entries that an older or newer version of the app wrote may hold unknown keys. */
        @JvmField
        val DEFAULT = StoreOptions(Json { ignoreUnknownKeys = true })
    }
}
