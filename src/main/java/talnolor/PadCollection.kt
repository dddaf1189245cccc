/*
 * Collection whose add methods take a PadSource entry or any value and return a Pad.
 */
package talnolor

interface PadCollection<E> :
    MarkedSet<E>,
    kotlin.collections.Collection<E> {
    fun addFromSource(source: PadSource.Entry): Pad

    fun add(data: Any?): Pad
}
