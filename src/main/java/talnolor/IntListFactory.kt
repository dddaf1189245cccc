package talnolor

import androidx.collection.MutableIntList

/**
 * An empty [MutableIntList].
 */
public val EMPTY: MutableIntList = MutableIntList(0)

/**
 * Returns a new [MutableIntList] with elements of [elements].
 */
public fun of(vararg elements: Int): MutableIntList {
    // Capacity matches the element count, so adding the elements never grows the list.
    return MutableIntList(elements.size).also { it += elements }
}
