package talnolor

import kotlin.Unit

import de.talnolor.model.ExternalContent
import de.talnolor.model.Location

/**
 * A Lambda receive the JSON string of external content and sets it to the given location builder.
 */
class ExternalContentSetter(
    @JvmField val target: Location.Builder
) : (String) -> Unit {

    /**
     * Empty input leaves the builder unchanged; malformed JSON is silently ignored and also leaves
     * it unchanged.
     */
    override fun invoke(value: String) {
        try {
            if (value.isEmpty()) return
            target.extCont = JsonCodec.json.decodeFromString<ExternalContent>(ExternalContent.serializer(), value)
        } catch (ignored: Throwable) {
        }
    }
}
