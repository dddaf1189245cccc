/*
 * A Map that also exposes an untyped raw value through getRawValue.
 */
package talnolor

interface ExtendedMap<K, V> : Map<K, V> {
    fun getRawValue(): Any
}
