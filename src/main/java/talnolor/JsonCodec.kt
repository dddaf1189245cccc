package talnolor

import de.talnolor.model.Location
import kotlinx.serialization.json.Json

/**
 * The JSON that the app reads its stored data with: what an older or newer version wrote may
 * hold keys that this one doesn't know.
 */
object JsonCodec {
    @JvmStatic
    val json: Json = Json { ignoreUnknownKeys = true }

    /** A location as the request parameters store it; null for none. */
    @JvmStatic
    fun decodeLocation(value: String?): Location? =
        value?.let { json.decodeFromString(Location.serializer(), it) }
}
