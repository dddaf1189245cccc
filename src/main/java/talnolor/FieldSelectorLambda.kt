/*
 * Selector function that maps a station table entry wrapper to its key.
 */
package talnolor

class FieldSelectorLambda : Function1<StationTableEntryWrapper, Any?> {
    override fun invoke(entry: StationTableEntryWrapper): Any? {
        return entry.key
    }
}
