/*
 * Formats a map entry as the prefix in braces, then the key and the quoted value.
 */
package talnolor

class EntryFormatter2(val prefix: String) : Function1<Map.Entry<String, *>, String> {
    override fun invoke(entry: Map.Entry<String, *>): String {
        return "{${prefix}}${entry.key} = \"${entry.value}\""
    }
}
