/*
 * Collects encoded child elements into a JsonArray, using each element's index as its key and
 * inserting at that position.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

class JsonTreeListBuilder(json: Json, nodeConsumer: (JsonElement) -> Unit) :
    AbstractJsonTreeEncoder(json, nodeConsumer) {
    val items = ArrayList<JsonElement>()

    /**
     * Wraps the current items in a new JsonArray on each call.
     */
    override fun getCurrent(): JsonElement = JsonArray(items)

    override fun putElement(key: String, element: JsonElement) {
        // The key comes from elementName, so it parses back to the index.
        val index = key.toInt()
        items.add(index, element)
    }

    override fun elementName(descriptor: SerialDescriptor, index: Int) =
        index.toString()
}
