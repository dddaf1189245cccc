/*
 * Serializes HashMap values through MapSerializerBase. Decoding fills a HashMap builder, encoding
 * walks the map's entries, and the descriptor names the type together with the key and value
 * descriptors.
 */
package talnolor

class HashMapSerializer<K, V>(kSerializer: KSerializer<K>, vSerializer: KSerializer<V>) :
    MapSerializerBase<K, V>(kSerializer, vSerializer) {

    override val descriptor: SerialDescriptor = NamedPair("kotlin.collections.HashMap", kSerializer.descriptor, vSerializer.descriptor);

    override fun createBuilder(): Any? {
        return HashMap<K, V>()
    }

    override fun builderSize(builder: Any?): Int {
        // Each entry counts as two elements, one key and one value, so a map with 3 entries
        // reports 6.
        return (builder as HashMap<*, *>).size * 2
    }

    /**
     * Only casts the builder, so a non-HashMap builder throws; no capacity is reserved.
     */
    override fun checkCapacity(size: Int, builder: Any?) {
        (builder as HashMap<*, *>)
    }

    override fun entryIterator(collection: Any?): Iterator<*> {
        return (collection as Map<*, *>).entries.iterator()
    }

    override fun collectionSize(collection: Any?): Int {
        return (collection as Map<*, *>).size
    }

    override fun toBuilder(collection: Any?): Any? {
        // Reuses the map when it is already a HashMap, otherwise copies its entries into a new
        // one.
        return collection as? HashMap<*, *> ?: HashMap<K, V>(collection as Map<out K, V>)
    }

    override fun toResult(builder: Any?): Any? {
        return builder as HashMap<*, *>
    }
}
