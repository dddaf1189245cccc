/*
 * Base for items identified only by cacheKey: equality, hashing and text form all come from it,
 * while subclasses supply the key and load.
 */
package talnolor

abstract class CacheKeyedItem {

    abstract val cacheKey: String

    abstract fun load(): Any?

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKeyedItem) return false

        return cacheKey == other.cacheKey
    }

    final override fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    final override fun toString(): String {
        return "${CacheKeyedItem::class.simpleName}(cacheKey=$cacheKey)"
    }
}
