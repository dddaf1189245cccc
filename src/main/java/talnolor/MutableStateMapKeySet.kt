/*
 * A mutable key view over a StateMap. Lookups and removals go straight to the map, and adding keys
 * is rejected. Iteration walks the entries of the map's current readable record. retainAll builds
 * a whole new map and commits it in an optimistic retry loop.
 */
package talnolor

class MutableStateMapKeySet<K, V>(map: StateMap<K, V>) : AbstractMapEntrySet<K, V, K>(map) {

    override fun add(element: K): Boolean {
        StateMapSupport.unsupported()
        throw NullPointerException()
    }

    override fun addAll(elements: Collection<K>): Boolean {
        StateMapSupport.unsupported()
        throw NullPointerException()
    }

    override fun contains(element: K): Boolean {
        return map.containsKey(element)
    }

    override fun containsAll(elements: Collection<K>): Boolean {
        return elements.all { map.containsKey(it) }
    }

    override fun iterator(): MutableIterator<K> {
        // The entries come from the record readable now, so iteration sees that version of the
        // map.
        return MapKeyIterator(map, map.readableRecord().map.entries.iterator())
    }

    override fun remove(element: K): Boolean {
        return map.remove(element) != null
    }

    override fun removeAll(elements: Collection<K>): Boolean {
        var result = false
        // Because remove runs before the or, every element is removed. For example, with keys a
        // and b both present, both go and the result is true.
        elements.forEach { result = map.remove(it) != null || result }
        return result
    }

    override fun retainAll(elements: Collection<K>): Boolean {
        val elementsHash = elements.toSet()
        var result = false

        val stateMap = map
        var completed = false
        do {
            // The base map and its modification value are read together under the lock, so the
            // later update can tell whether another write came in between.
            val (startMap, startHash) = synchronized(StateMapSupport.sync) {
                val node = SnapshotSupport.current(stateMap.firstStateRecord as StateMap.Record<K, V>)
                node.map to node.modification
            }

            val builder = startMap!!.builder()

            val iterator = stateMap.entries.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()

                if (!elementsHash.contains(element.key)) {
                    builder.remove(element.key)
                    result = true
                }
            }

            val endMap = builder.build()

            // When nothing was removed, the map is left as it is and no write is recorded.
            if (endMap == startMap) return result

            val expectedNode = stateMap.firstStateRecord as StateMap.Record<K, V>
            val snapshot = synchronized(SnapshotSupport.lock) {
                SnapshotSupport.currentSnapshot().also { snapshot ->
                    completed = stateMap.attemptUpdate(
                        SnapshotSupport.writableRecord(expectedNode, stateMap, snapshot), startHash, endMap
                    )
                }
            }
            // The write is announced even when the update failed, and a failed update repeats the
            // whole pass from a fresh record.
            SnapshotSupport.notifyWrite(snapshot, stateMap)
        } while (!completed)

        return result
    }
}
