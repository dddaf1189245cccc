/*
 * Each call to iterator makes a new ArrayIterator over the source, so the Iterable can be looped
 * over more than once.
 */
package talnolor

class StringIterable(val source: LazySerialDescriptor2) : Iterable<String> {
    override fun iterator(): Iterator<String> {
        return ArrayIterator(this.source)
    }
}
