/*
 * Pushes the query's first and second values to the observer as entries 0 and 1.
 */
package talnolor

import kotlin.Unit

class QueryArgsBinder(
    val args: EntryQueries.BindQuery,
) : UnaryFunction<ValueListener, Unit> {
    override fun invoke(observer: ValueListener) {
        observer.onEntryUpdated(0, args.firstValue)
        observer.onEntryUpdated(1, args.secondValue)
    }
}
