/*
 * Turns a key/value pair into text: ("a", 1) gives a=1, and a null value leaves only the key, a.
 */
package talnolor

class FormatEntry: (Pair<String, Any?>) -> String {

    override fun invoke(entry: Pair<String, Any?>): String {
        val key = entry.first
        val value = entry.second ?: return key

        return "$key=$value"
    }
}
