/*
 * Iterates over owner.nodes by position and can remove nodes. index stays one before the next
 * element.
 */
package talnolor

import androidx.navigation.c

class DestinationIterator(private val owner: NavArgs) : MutableIterator<c> {
    private var index = -1
    private var removable = false

    override fun hasNext(): Boolean {
        return index + 1 < owner.nodes.size
    }

    override fun next(): c {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        removable = true
        return owner.nodes.valueAt(++index)
    }

    override fun remove() {
        check(removable) { "You must call next() before you can remove an element" }
        owner.nodes.valueAt(index).c_3 = null
        // Decrementing index after removal makes next return the node that shifted into this slot,
        // and resetting removable blocks a second remove.
        owner.nodes.removeAt(index--)
        removable = false
    }
}
