/*
 * Pools char arrays under a lock on the pool itself. recycle keeps an array only while the total
 * pooled length stays below JsonPoolConfig.defaultPoolSize, and obtain returns the most recently
 * recycled array or allocates a new one.
 */
package talnolor

internal open class CharArrayPool {
    val pool = ArrayDeque<CharArray>()
    var pooledSize = 0

    fun recycle(array: CharArray) {
        synchronized(this) {
            if (pooledSize + array.size < JsonPoolConfig.defaultPoolSize) {
                pooledSize += array.size
                pool.addLast(array)
            }
        }
    }

    fun obtain(size: Int): CharArray {
        var cached: CharArray? = null
        synchronized(this) {
            cached = pool.removeLastOrNull()
            cached?.run { pooledSize -= this.size }
        }
        return cached ?: CharArray(size)
    }
}
