/*
 * Maps elements lazily, and each iterator call starts a fresh MappedIterator.
 */
package talnolor

class MappedSequence<T, R>(
    val sequence: Sequence<T>,
    val transformer: (T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> {
        return MappedIterator(this)
    }
}
