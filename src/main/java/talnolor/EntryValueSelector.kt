/*
 * Ignores the index and key and returns only the entry's value.
 */
package talnolor

class EntryValueSelector : Function3<Int, String, Map.Entry<*, *>, Any?> {
    override fun invoke(index: Int, key: String, entry: Map.Entry<*, *>): Any? {
        return entry.value
    }
}
