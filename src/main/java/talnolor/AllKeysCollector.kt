/*
 * Loads the store's entries on its storage dispatcher and emits the list of their keys.
 */
package talnolor

internal suspend fun FlowCollector2<Any?>.collectAllKeys(store: KeyValueStore<Any?>) {
    val storage = store.storage
    val collection = store.collection
    emit((run(storage.dispatcher, SuspendLambda2(storage, collection, null)) as Iterable<*>).map { all ->
        (all as KeyEntry).key
    })
}
