package talnolor

class ArrayIterator(val source: LazySerialDescriptor2) : Iterator<Any?> {
    var remainingElements = source.size

    override fun hasNext(): Boolean {
        return remainingElements > 0
    }

    // Walks the backing array from the first element on while counting the remaining ones down
    override fun next(): Any? {
        // Example: with size 3, the calls read indexes 0, 1 and 2 while the count drops to 0.
        return source.elements[source.size - remainingElements--]
    }
}
