/*
 * Maps an entry to the value that EntryValue.from builds from its param.
 */
package talnolor

class EntryMapper : (Entry) -> Any? {
    override fun invoke(entry: Entry): Any? {
        return EntryValue.from(entry.param)
    }
}
