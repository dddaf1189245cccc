/*
 * Exposes a Room trigger tracker's change stream as a flow of changed table names for a fixed set
 * of tables. Collecting registers the tables as observed and runs an initial sync on the database
 * context when registration reports it is needed. It then forwards changes until collection ends,
 * when the tables are unregistered.
 */
package talnolor

import androidx.room.TriggerBasedInvalidationTracker

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class TriggerInvalidationFlow(
	private val tableIds: IntArray,
	private val tableNames: Array<String>,
	private val tracker: TriggerBasedInvalidationTracker,
) : Flow<Set<String>> {

	override suspend fun collect(collector: FlowCollector<Set<String>>) {
		if (tracker.tableObserver.onObserverAdded(tableIds)) {
			withContext(resolveCoroutineContext(tracker.database, false)) { tracker.initialSync() }
		}

		try {
			// Holds the previous change array across emissions; null means nothing has been
			// emitted yet.
			val tablesChannel = Ref.ObjectRef<IntArray?>()
			tracker.changeChannel.collect(ChangedTablesCollector(tablesChannel, collector, tableNames, tableIds))
		} finally {
			tracker.tableObserver.onObserverRemoved(tableIds)
		}
	}
	private class ChangedTablesCollector(
		private val tablesChannel: Ref.ObjectRef<IntArray?>,
		private val collector: FlowCollector<Set<String>>,
		private val tableNames: Array<String>,
		private val tableIds: IntArray,
	) : FlowCollector<IntArray> {

		override suspend fun emit(changedTables: IntArray) {
			// The first array emits every observed name; later ones emit only the names whose
			// entry differs from the previous array. For example, previous [0,1] and new [0,2]
			// with table ids 0 and 1 report only the second table.
			if (tablesChannel.element == null) {
				collector.emit(tableNames.toSet())
			} else {
				val changedNames = ArrayList<String>()
				tableNames.forEachIndexed { index, name ->
					val tableId = tableIds[index]
					if (checkNotNull(tablesChannel.element)[tableId] != changedTables[tableId]) {
						changedNames.add(name)
					}
				}
				// Emits nothing when none of the observed tables changed.
				if (changedNames.isNotEmpty()) {
					collector.emit(changedNames.toSet())
				}
			}
			// Stored after emitting, so the next array is compared with this one.
			tablesChannel.element = changedTables
		}
	}
}
