/*
 * Flow adapter that maps each list emitted upstream to a list of HtaccessEntry by calling
 * repository.toAuthEntry on every element. Nothing runs until collect, and each collect starts a
 * fresh upstream collection.
 */
package talnolor

import de.rendavia.mticket.model.manifest.SimpleHtaccessEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow3(
    private val upstream: Flow<List<SimpleHtaccessEntity>>,
    private val repository: HtaccessRepositoryImpl

) : Flow<List<HtaccessEntry>> {

    override suspend fun collect(collector: FlowCollector<List<HtaccessEntry>>) {
        upstream.collect(Collector(collector, repository))
    }

    private class Collector<T>(
        private val downstream: FlowCollector<List<HtaccessEntry>>,
        private val repository: HtaccessRepositoryImpl

    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val result = value as List<SimpleHtaccessEntity>
            val resultList: List<HtaccessEntry> = result.map { entity ->
                repository.toAuthEntry(entity)
            }
            // Element order is kept, and an empty upstream list is still forwarded as an empty
            // list.
            downstream.emit(resultList)
        }
    }
}
