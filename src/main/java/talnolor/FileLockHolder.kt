package talnolor

import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

class FileLockHolder(
    filename: String,
    createFile: Boolean
) {
    /**
     * Guarded by the companion so two holders for one file name always share one lock.
     */
    val lock: ReentrantLock = synchronized(Companion) {
        locks.getOrPut(filename) { ReentrantLock() }
    }

    val file: ProcessFileLock? = if (createFile) ProcessFileLock(filename) else null

    companion object {
        // one in-process lock per file name, shared by all holders
        private val locks: MutableMap<String, ReentrantLock> = LinkedHashMap()
    }
}
