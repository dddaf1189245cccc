/*
 * Presents the values of a MapBuilder as a mutable collection backed by that map: reads and clear
 * pass straight through, adding is unsupported, and every removal checks that the map is mutable
 * first.
 */
package talnolor

internal class MapValueCollection<V>(private val backingMap: MapBuilder<*, V>) : AbstractMutableCollection<V>() {
    override val size: Int get() = backingMap.size
    override fun add(element: V): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()
    override fun clear() = backingMap.clear()
    override fun contains(element: V): Boolean = backingMap.containsValue(element)
    override fun isEmpty(): Boolean = backingMap.isEmpty()
    override fun iterator(): MutableIterator<V> = MapBuilder.ValuesIterator(backingMap)
    /**
     * Removes one entry holding the value, at the index indexOfValue finds; a negative index means
     * the value is absent and returns false.
     */
    override fun remove(element: V): Boolean {
        backingMap.ensureMutable()
        val index = backingMap.indexOfValue(element)
        if (index < 0) return false
        backingMap.removeValueAt(index)
        return true
    }
    override fun removeAll(elements: Collection<V>): Boolean {
        backingMap.ensureMutable()
        return super.removeAll(elements)
    }
    override fun retainAll(elements: Collection<V>): Boolean {
        backingMap.ensureMutable()
        return super.retainAll(elements)
    }
}
