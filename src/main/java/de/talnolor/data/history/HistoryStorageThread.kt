package de.talnolor.data.history

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The one background thread that writes the history stores: writes run in the order they were
 * queued, without blocking the caller.
 */
object HistoryStorageThread {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread(task, "HistoryStorage").apply { isDaemon = true }
    }

    @JvmStatic
    fun storeHistory(task: Runnable) {
        executor.execute(task)
    }
}
