/*
 * Formats one JSON object entry as a quoted key, a colon and the element's text, e.g. "a":1.
 */
package talnolor

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.printQuoted

class EntryFormatter : Function1<Map.Entry<String, JsonElement>, String> {
    override fun invoke(entry: Map.Entry<String, JsonElement>): String {
        return StringBuilder().apply {
            printQuoted(entry.key)
            append(':')
            append(entry.value)
        }.toString()
    }
}
