/*
 * Turns a map entry into a KeyEntry, passing its key through CaseInsensitiveKeys.of and keeping
 * the value.
 */
package talnolor

class EntryKeyMapper : (Map.Entry<String, Any?>) -> Any {
    override fun invoke(entry: Map.Entry<String, Any?>): Any {
        return KeyEntry(CaseInsensitiveKeys.of(entry.key), entry.value)
    }
}
