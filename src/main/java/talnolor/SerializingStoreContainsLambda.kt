/*
 * Emits true to the collector when reading the captured key from the store's storage with its
 * serializer returns non-null, and false otherwise; the Int argument is not read.
 */
package talnolor

import kotlin.Unit
import kotlinx.coroutines.flow.FlowCollector

class SerializingStoreContainsLambda(
    private val store: SerializingStore<Any>,
    private val key: String,
) : suspend (FlowCollector<Boolean>, Int) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Boolean>, value: Int) {
        val storedValue = store.storage.read(store.serializer, key)
        flowCollector.emit(storedValue != null)
    }
}
