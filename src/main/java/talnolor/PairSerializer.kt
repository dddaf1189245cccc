/*
 * Serializes kotlin.Pair with a key serializer and a value serializer: it reads a pair's first and
 * second and builds a new Pair from a key and a value.
 */
package talnolor

import kotlinx.serialization.KSerializer

internal class PairSerializer<K, V>(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
) : AbstractPairSerializer<K, V>(
    keySerializer,
    valueSerializer
) {

    /**
     * The descriptor is named kotlin.Pair, and PairDescriptorBuilder describes its elements with
     * both serializers.
     */
    override val descriptor: SerialClassDescriptor = createDescriptor("kotlin.Pair",
        arrayOf(),
        PairDescriptorBuilder(keySerializer, valueSerializer))

    override fun getFirst(pair: Pair<K, V>): K {
        return pair.first
    }

    override fun getSecond(pair: Pair<K, V>): V {
        return pair.second
    }

    override fun create(key: K, value: V): Pair<K, V> {
        return Pair(key, value)
    }
}
