package talnolor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer

class IncrementCollector(private val dataStore: DataStoreImpl<*>) {
    private class IncrementEmitter<T>(private val dataStore: DataStoreImpl<T>) : FlowCollector<Unit> {

        override suspend fun emit(value: Unit) {
            if (dataStore.h.a() !is FailedResult)
                dataStore.e(true)
        }
    }

    suspend operator fun invoke() {
        dataStore.i.b.x()

        // Re-reads the data on each update notification unless the cached state is a FailedResult
        dataStore.g().c().buffer(-1)
            .collect(IncrementEmitter(dataStore))
    }
}
