/*
 * Forwards the query's argument to the listener as the entry at position 0.
 */
package talnolor

import kotlin.Unit

class QueryBinder2(
    val params: StoredQueries.SelectQuery
) : Function1<ValueListener, Unit> {
    override fun invoke(valueListener: ValueListener) {
        valueListener.onEntryUpdated(0, params.argument)
    }
}
