package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/**
 * For each set of table names emitted by [source], emits those of [tableNames] that it contains (ignoring case).
 * Sets without any matching table are dropped.
 */
internal class TableFilterFlow(
   private val source: SharedFlow<Set<String>>,
   private val tableNames: Array<String>,
) : Flow<Set<String>> {

   override suspend fun collect(collector: FlowCollector<Set<String>>) {
      class TableFilterCollector(
         private val downstream: FlowCollector<Set<String>>,
         private val tableNames: Array<String>,
      ) : FlowCollector<Set<String>> {
         override suspend fun emit(value: Set<String>) {
            // Nested loops cost tableNames × value comparisons; a case-insensitive match can't use
            // Set lookup, so every pair is checked.
            val intersectingTables = buildSet {
               for (table in tableNames) {
                  for (observedTable in value) {
                     if (table.equals(observedTable, ignoreCase = true)) {
                        add(table)
                     }
                  }
               }
            }
            // Sets with no matching table are dropped, so downstream only ever sees non-empty sets
            // holding names as spelled in tableNames.
            if (intersectingTables.isNotEmpty()) downstream.emit(intersectingTables)
         }
      }

      source.collect(TableFilterCollector(collector, tableNames))
   }

}
