/*
 * Helpers that build list, map and nullable serializers from given element, key and value
 * serializers.
 */
package talnolor


import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.KSerializer

fun <T> listSerializer(elementSerializer: KSerializer<T>): ArrayListSerializer<T> {
    return ArrayListSerializer(element = elementSerializer)
}

fun <K, V> mapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): MapSerializer<K, V> {
    return MapSerializer(keySerializer = keySerializer, valueSerializer = valueSerializer)
}

fun <T> KSerializer<T>.nullableSerializer(): KSerializer<T> {
    // An already-nullable serializer is returned as is, so it is never wrapped twice.
    if (descriptor.isNullable) {
        return this
    }
    return NullableSerializer(serializer = this)
}

fun Int.Companion.intSerializer() {
    Int.serializer()
}

fun String.Companion.stringSerializer() {
    StringSerializer
}
