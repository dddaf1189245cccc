package talnolor

/**
 * Iterates over the elements of a descriptor from the first to the last,
 * counting down the number of remaining elements.
 */
class ReverseIndexIterator(val source: TypeDescriptor) : Iterator<TypeDescriptor> {

    /**
     * Counts remaining elements; next() maps it to an ascending position, so with three elements
     * it yields arguments 0, 1 and 2.
     */
    var index = source.elementsCount

    override fun hasNext(): Boolean =
        index > 0

    override fun next(): TypeDescriptor =
        source.getArgument(source.elementsCount - index--)
}
