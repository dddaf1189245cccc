/*
 * Consumes every signal on the channel. After each signal it clears the sent flag, then under the
 * snapshot lock checks whether the current global snapshot holds modifications. It advances the
 * global snapshot only in that case, outside the lock. Any failure cancels the channel with that
 * cause and is rethrown.
 */
package talnolor

suspend fun ensureStartedSnapshotJob(scope: UiEventChannel) {
    // The channel is cancelled once it has been consumed, with the failure if one occurred
    try {
        val iterator = scope.Receiver()
        while (iterator.hasNext()) {
            iterator.next()
            SnapshotNotifier.sent.set(false)
            var hasPendingChanges = false
            synchronized(SnapshotGlobals.lock) {
                val modified = SnapshotGlobals.currentGlobalSnapshot.modified
                if (modified != null && modified.isNotEmpty()) {
                    hasPendingChanges = true
                }
            }
            if (hasPendingChanges) {
                SnapshotGlobals.advanceGlobalSnapshot()
            }
        }
    } catch (e: Throwable) {
        scope.cancelConsumed(e)
        throw e
    }
    scope.cancel(null)
}
