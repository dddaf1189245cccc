/*
 * An iterator over nothing: hasNext is always false and next always throws NoSuchElementException.
 */
package talnolor

class JourneyProviderIterator : kotlin.collections.Iterator<JourneyProvider> {
    override fun hasNext(): Boolean =
        false

    override fun next(): JourneyProvider =
        throw NoSuchElementException()
}
