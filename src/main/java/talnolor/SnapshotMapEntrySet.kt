/*
 * Presents the entries of a SnapshotStateMap as a mutable set whose queries and removals act on
 * that map directly, and which matches entries by key and value. retainAll gathers its removals in
 * the builder that mutate provides. Adding entries throws.
 */
package talnolor

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class SnapshotMapEntrySet<K, V>(map: SnapshotStateMap<K, V>) :
    SnapshotMapBaseSet<K, V, MutableMap.MutableEntry<K, V>>(map) {

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
        // Removes by key alone and reports true only if the removed value was non-null.
        return (this.map.remove(element.key) != null)
    }

    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean {
        // A missing key reads as null, so an entry whose value is null counts as contained even
        // when its key is absent.
        return this.map[element.key] == element.value
    }

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        return elements.all { contains(it) }
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        // If several elements share a key, associate keeps the last one.
        val elementsMap = elements.associate { it.key to it.value }

        var modified = false
        this.map.mutate { builder ->
            // Drop every entry whose key/value pair is not among the given elements
            val iterator = this.map.entries.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Example: with map {a=1, b=2} and elements [(a,1), (b,3)], b is removed and the
                // method returns true.
                if (!elementsMap.containsKey(item.key) || elementsMap[item.key] != item.value) {
                    builder.remove(item.key)
                    modified = true
                }
            }
        }

        return modified
    }

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        var modified = false
        elements.forEach {
            // Each key is removed whatever its value, and modified becomes true only for non-null
            // removed values.
            if (map.remove(it.key) != null) {
                modified = true
            }
        }
        return modified
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
        return EntryIterator(this.map, this.map.b().c.entries.iterator())
    }

    // Adding entries through the entry set is not supported
    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        SnapshotLock.preventInstantiation()
        throw NullPointerException()
    }

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        SnapshotLock.preventInstantiation()
        throw NullPointerException()
    }
}
