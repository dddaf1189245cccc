/*
 * Immutable pairing of a value with its integer index, with data-class equality and copy.
 */
package talnolor

data class IndexedValue<T>(val index: Int, val value: T)
