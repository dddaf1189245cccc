package talnolor

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Create a [Flow] that runs [block] in a read-only database call each time
 * a [Set] is passed through during [Flow] collection.
 *
 * @param upstream The [Flow] of [Set]s that triggers a new run of [block].
 * @param inTransaction True if the block should run in a transaction. False otherwise.
 * @param block The block to run against the database connection during [Flow] collection.
 */
class MappedFlow<R>(
    private val upstream: Flow<Set<*>>,
    private val database: RoomDatabase,
    private val inTransaction: Boolean,
    private val block: (SQLiteConnection) -> R
) : Flow<R> {
    /**
     * Each upstream set starts a fresh run of block; the result is emitted only after that run
     * finishes, so a slow block holds up the next set.
     */
    override suspend fun collect(collector: FlowCollector<R>) {
        upstream.collect(SetFlowCollector(collector, database, inTransaction, block))
    }

    /**
     * [SetFlowCollector] that emits the result of [block] downstream for each upstream [Set].
     */
    class SetFlowCollector<T>(
        private val downstream: FlowCollector<T>,
        private val database: RoomDatabase,
        private val inTransaction: Boolean,
        private val block: (SQLiteConnection) -> T
    ) : FlowCollector<Set<*>> {
        override suspend fun emit(value: Set<*>) {
            // The second argument marks the call as read-only. The set's contents are ignored,
            // because only its arrival matters.
            downstream.emit(performSuspending(database, true, inTransaction, block))
        }
    }
}
