/*
 * Holds up to 1024 released instances in a synchronized stack: acquire returns the most recently
 * released one or null when empty, and clear drops all.
 */
package talnolor

class ClearableSynchronizedPool<T : Any> : Pool<T> {
    @Synchronized
    override fun acquire(): T? = if (size <= 0) {
        null
    } else {
        --size
        (instances[size] as T).also { instances[size] = null }
    }

    @Synchronized
    override fun release(instance: T): Boolean {
        return if (size < instances.size) {
            instances[size] = instance
            size++
            true
        } else {
            // A full pool rejects the instance.
            false
        }
    }

    private val instances: Array<Any?> = arrayOfNulls<Any?>(1024)
    private var size = 0

    @Synchronized
    fun clear() {
        for (i in 0 until size) {
            instances[i] = null
        }
        size = 0
    }
}
