/*
 * Builds a MappedFlow over the invalidated table names of a Room database, merged with a
 * table-filter flow when one can be made, and adds two null guards that throw
 * NullPointerException.
 */
package talnolor

import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

fun <T : Any> createFlow(
    db: RoomDatabase,
    inTransaction: Boolean,
    tableNames: Array<String>,
    block: (RoomQuery) -> T
): MappedFlow<T> {
    val tracker = db.invalidationTracker
    // Copied so that later changes to the caller's array do not alter the set of watched tables.
    val tables = tableNames.copyOf()

    val implementation = tracker.c
    val (resolvedTableNames, tableIds) = implementation.resolveTableNames(tables)

    // Nothing is collected until the returned flow is collected, because flow builders are cold.
    val flow: Flow<Set<String>> = flow {
        implementation.collectInvalidations(this, tableIds, resolvedTableNames)
    }

    var filterFlow: TableFilterFlow? = null
    val client = tracker.j
    if (client != null) {
        filterFlow = TableFilterFlow(client.h, resolvedTableNames)
    }

    val mergedFlow = if (filterFlow != null) {
        merge(flow, filterFlow)
    } else {
        flow
    }

    // -1 conflates pending invalidations
    val bufferedFlow = mergedFlow.buffer(-1)

    return MappedFlow(bufferedFlow, db, inTransaction, block)
}


/**
 * Throws NullPointerException with name as its message when obj is null; otherwise returns without
 * effect.
 */
fun requireNonNull(obj: Any?, name: String) {
    if (obj == null) {
        throw NullPointerException(name)
    }
}

fun requireNonNullReturn(obj: Any?) {
    if (obj == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
