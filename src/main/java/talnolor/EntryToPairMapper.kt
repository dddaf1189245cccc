/*
 * Turns an entry with a case-insensitive key into an entry keyed by the key's content string.
 */
package talnolor

class EntryToPairMapper : (Map.Entry<CaseInsensitiveString, Any?>) -> MapEntry<String, Any?> {
    override fun invoke(entry: Map.Entry<CaseInsensitiveString, Any?>): MapEntry<String, Any?> {
        return MapEntry(entry.key.content, entry.value)
    }
}
