/*
 * Maps its input by index: 0 reads a Group's groupedDepartures, and any other index applies
 * ClientListAdapter semantics to a SemanticsScope and returns Unit.
 */
package talnolor

import de.talnolor.model.Group

class GroupMapper(val index: Int) : UnaryFunction<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> (p1 as Group).groupedDepartures
        else -> {
            val scope = p1 as SemanticsScope
            ClientListAdapter.applySemantics(scope)
            Unit
        }
    }
}
