/*
 * Builds a JSON object from a map that is encoded as alternating putElement calls. A key call must
 * carry a JsonPrimitive, whose content becomes the pending tag; the next call stores its element
 * under that tag in entries and switches back to expecting a key. Object or array keys raise an
 * invalid-key error. currentElement wraps entries in a JsonObject.
 */
package talnolor

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class MapTreeEncoder(
    nx: StreamingJsonEncoder?,
    t: EncoderCallback?
) : AbstractTreeEncoder(nx, t) {
    var expectingKey = true
    lateinit var tag: String

    constructor() : this(null, null) {
        throw NullPointerException()
    }

    override fun currentElement(): JsonElement {
        return JsonObject(entries)
    }

    override fun putElement(element: JsonElement, key: String) {
        if (expectingKey) {
            if (element is JsonPrimitive) {
                tag = element.content
                expectingKey = false
            } else if (element is JsonObject) {
                throw JsonErrors.invalidKeyKind(JsonObjectSerializer.descriptor)
            } else if (element is JsonArray) {
                throw JsonErrors.invalidKeyKind(JsonArraySerializer.descriptor)
            } else throw IllegalBranchException()
        } else {
            entries[tag] = element
            expectingKey = true
        }
    }
}
