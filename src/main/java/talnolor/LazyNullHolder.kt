/*
 * Holds one StaticLocal whose default factory returns null.
 */
package talnolor

object LazyNullHolder {
    val localValue = StaticLocal<Any?> { null }
}
