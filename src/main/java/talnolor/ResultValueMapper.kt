/*
 * A function object that maps each ValueEntry to its value.
 */
package talnolor

import de.talnolor.model.ValueEntry

class ResultValueMapper : (ValueEntry) -> Any? {
    override fun invoke(it: ValueEntry) = it.value
}
