/*
 * Wraps an array so it can be passed anywhere an Iterable is expected.
 */
package talnolor

class ArrayIterable(val receiver: Array<Any?>) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> = receiver.iterator()
}
