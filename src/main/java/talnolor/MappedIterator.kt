/*
 * Lazily yields the transformer's result for each source element.
 */
package talnolor

class MappedIterator<T, R>(
    val source: MappedSequence<T, R>
) : Iterator<R> {
    /**
     * Each instance opens its own iterator over the underlying sequence.
     */
    val iterator: Iterator<T> = source.sequence.iterator()

    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override fun next(): R {
        return source
            .transformer(iterator.next())
    }
}
