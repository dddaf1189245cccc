package de.talnolor.utils

/**
 * Runs work off the UI thread.
 */
object ConcurrencyUtils {
    /**
     * Starts the runnable on a new background thread and returns at once.
     */
    @JvmStatic
    fun runOnBackgroundThread(runnable: Runnable) {
        Thread(runnable).start()
    }
}
