/*
 * Iterates the holder's array as IndexedValue items, creating a new FactoryIterator on each
 * iterator call.
 */
package talnolor

class FactoryIterable<T>(
    val iteratorFactory: ArrayHolder
) : Iterable<IndexedValue<T>> {

    override fun iterator(): Iterator<IndexedValue<T>> {
        return FactoryIterator(iteratorFactory.array.iterator())
    }

}
