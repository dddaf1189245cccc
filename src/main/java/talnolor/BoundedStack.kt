/*
 * Wraps a fixed-capacity object pool so acquire and release each run while holding one shared
 * lock.
 */
package talnolor

import androidx.core.util.Pools

class BoundedStack<T : Any>(maxPoolSize: Int) : Pools.SimplePool<T>(maxPoolSize) {
    val lock = Any()

    override fun release(instance: T): Boolean = synchronized(lock) {
        super.release(instance)
    }

    override fun acquire(): T? = synchronized(lock) {
        super.acquire()
    }
}
