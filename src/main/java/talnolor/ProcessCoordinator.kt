package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * [InterProcessCoordinator] for a data store used within a single process: locking is done with an
 * in-process [Mutex] and no update notifications are ever emitted.
 */
internal class ProcessCoordinator(filePath: String) : InterProcessCoordinator {

    private val mutex = Mutex()

    /**
     * Version only ever grows; nothing here resets it.
     */
    private val versionCounter = AtomicCounter()

    override val updateNotifications: Flow<Unit> = flow {}

    override fun getVersion(): Int {
        return versionCounter.counter.get()
    }

    /**
     * The block always runs, with locked telling it whether the mutex was acquired; unlock only
     * when this call took it, since unlocking a mutex not held here throws.
     */
    override suspend fun <R> tryLock(block: suspend (locked: Boolean) -> R): R {
        val locked = mutex.tryLock()
        try {
            return block(locked)
        } finally {
            if (locked) mutex.unlock()
        }
    }

    override suspend fun <R> lock(block: suspend () -> R): R {
        mutex.withLock {
            return block()
        }
    }

    override fun incrementAndGetVersion(): Int = versionCounter.counter.incrementAndGet()
}
