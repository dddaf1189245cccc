package talnolor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Emission step of [SerializingStore.getAll]: reads all stored entries on the storage's
 * dispatcher and emits them deserialized as one list.
 */
internal suspend fun <T : Any> FlowCollector<List<T>>.emitAll(store: SerializingStore<T>) {
  val storage = store.storage
  val key = store.key
  // Reading on the storage's dispatcher keeps the collector's context off blocking storage work;
  // only emitting happens in the caller's context.
  val entries = withContext(storage.dispatcher) { storage.readAll(key) }
  // Deserializes every entry before emitting, so one failing entry fails the whole emission and
  // nothing partial is emitted.
  emit(entries.map { store.serializer.deserialize(it) })
}
