/*
 * Turns per-table observer counts into trigger enable and disable calls. Under the tracker's lock
 * it compares each table's count with its recorded trigger state, stores the new states and clears
 * the needs-sync flag. Outside the lock it applies the resulting actions through the collector.
 */
package talnolor

import talnolor.InvalidationCollector.Kind
import talnolor.ObservedTableTracker.Action
import kotlin.concurrent.withLock

/**
 * A tiny lambda class wrapping the logic to sync triggers for given [InvalidationCollector]
 */
internal class SyncTriggersLambda(private val tracker: TriggerInvalidationTracker) {
    private val tableCounts = tracker.observedTableTracker.mTableCountsPrivate
    private val observedTableTracker = tracker.observedTableTracker
    private val lock = observedTableTracker.mLock

    suspend operator fun invoke(collector: InvalidationCollector) {
        // nothing is synced while the connection is inside a transaction
        if (collector.isInTransaction()) {
            return
        }
        var triggersChanged = false
        // A null result means either no sync was requested or no state changed. For example,
        // counts [0, 2] with states [true, true] yield [REMOVE, NO_OP], and state 0 becomes false.
        val startIndexes = lock.withLock<Array<Action>?> {
            val size = tableCounts.size
            if (observedTableTracker.mNeedsSync) {
                observedTableTracker.mNeedsSync = false
                val start = Array(size) { Action.NO_OP }
                for (i in 0..<size) {
                    val tableObserverCount = tableCounts[i]
                    val newState =
                        tableObserverCount > 0
                    if (newState != observedTableTracker.triggerStates[i]) {
                        observedTableTracker.triggerStates[i] = newState
                        triggersChanged = true
                        start[i] = if (newState) {
                            Action.ADD
                        } else {
                            Action.REMOVE
                        }
                    }
                }
                return@withLock if (triggersChanged) start else null
            }
            return@withLock null
        }
        if (startIndexes != null) {
            // The actions run after the lock is released. Each index is a table index, and NO_OP
            // entries are skipped.
            collector.runOn(Kind.IMMEDIATE) {
                for (i in startIndexes.indices) {
                    when (startIndexes[i]) {
                        Action.NO_OP -> Unit
                        Action.ADD -> tracker.enableTrigger(collector, i)
                        Action.REMOVE -> tracker.disableTrigger(collector, i)
                    }
                }
            }
        }
    }
}
