/*
 * Stores a scored entry at the given index in the supplier and emits a change, but only when the
 * content's filter reports false for the entry's id.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class Callback2(val content: EntryContent, val supplier: EntrySupplier) : Lambda<Any>(2), (Any, Any) -> Any {

    override fun invoke(a: Any, b: Any): Any {
        val index = (a as Number).toInt()
        val data = b as ScoredEntry

        if (content.filter.matches(data.id) === false) {
            supplier.setEntry(index, data)
            supplier.changes.emit(Unit)
        }

        return Unit
    }

}
