/*
 * Holds a map from typed keys to values and compares by map contents; its Builder starts from an
 * empty map or from a copy of an existing Extras.
 */
package talnolor

import java.util.LinkedHashMap

class Extras internal constructor(
    internal val data: Map<Key<*>, Any?>
) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Extras -> false
            // Key overrides no equals, so keys match by identity and two Extras are equal only if
            // they share the same Key objects with equal values.
            data != other.data -> false
            else -> true
        }
    }

    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = "Extras(data=$data)"

    class Builder {

        internal val data: MutableMap<Key<*>, Any?>

        constructor() {
            data = LinkedHashMap()
        }

        internal constructor(extras: Extras) {
            // Copying means changes made through the builder do not reach the source Extras.
            data = extras.data.toMutableMap()
        }
    }

    /**
     * [Extras] key used to hold state inside of a [Extras] object.
     */
    class Key<T>(val value: T)

    companion object {
        @JvmField
        val EMPTY = Extras(Builder().data.toMap())
    }
}
