/*
 * Wraps a WorkSpecStore so that each of its four lookups runs while holding one lock, so lookups
 * through this wrapper never overlap.
 */
package talnolor

class LockedWorkSpecStore(val delegate: WorkSpecStore) {
    /**
     * A private object, so outside code cannot synchronize on it and block these lookups.
     */
    private val lock = Any()

    operator fun contains(id: WorkGenerationalId): Boolean {
        synchronized(lock) {
            return id in delegate
        }
    }

    fun getWorkSpec(id: WorkGenerationalId): WorkSpec? {
        synchronized(lock) {
            return delegate.getWorkSpec(id)
        }
    }

    fun getWorkSpecs(workSpecId: String): List<WorkSpec?> {
        synchronized(lock) {
            return delegate.getWorkSpecs(workSpecId)
        }
    }

    fun getFirstWorkSpec(id: WorkGenerationalId): WorkSpec? {
        synchronized(lock) {
            return delegate.getFirstWorkSpec(id)
        }
    }
}
