/*
 * Builds, copies and merges maps from Pair2 values. Size 0 gives the shared empty-map instance,
 * size 1 gives a singleton map where the code asks for one, and larger inputs give an
 * insertion-ordered LinkedHashMap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

fun checkEmptyMap() {
    EmptyMapHolder.INSTANCE as Map<*, *>
}

fun getOrFailKey(key: Any?, map: Map<*, *>): Any? {
    // An ExtendedMap skips the key lookup and answers with its raw value.
    if (map is ExtendedMap) {
        return map.getRawValue()
    } else {
        // A key stored with a null value returns null, and an absent key throws. For example, with
        // {a=null}, key a gives null and key b throws NoSuchElementException.
        return map[key] ?: if (key in map) null else throw NoSuchElementException("Key $key is missing in the map.")
    }
}

fun <K, V> mapOf(vararg pairs: Pair2<K, V>): Map<K, V> {
    val k = pairs.size
    if (k > 0) {
        // The map is presized with mapCapacity for k insertions. With duplicate keys, the last
        // pair's value wins but the key keeps its first position.
        val map = LinkedHashMap<K, V>(mapCapacity(k))
        putAllPair(map, pairs)
        return map
    } else {
        checkEmptyMap()
        return EmptyMapHolder.INSTANCE as Map<K, V>
    }
}

fun <K, V> linkedMapOf(vararg pairs: Pair2<K, V>): LinkedHashMap<K, V> {
    val map = LinkedHashMap<K, V>(mapCapacity(pairs.size))
    putAllPair(map, pairs)
    return map
}

fun <K, V> computeSingle(map: LinkedHashMap<K, V>): Map<K, V> {
    return when (map.size) {
        0 -> {
            checkEmptyMap()
            EmptyMapHolder.INSTANCE as Map<K, V>
        }
        1 -> toSingletonMap(map)
        else -> map
    }
}

fun <K, V> plusMaps(map1: Map<out K, V>, map: Map<out K, V>): LinkedHashMap<K, V> {
    // On shared keys, the values of the second map overwrite those of the first.
    val result = LinkedHashMap<K, V>(map1)
    result.putAll(map)
    return result
}

fun <K, V> plusPair(map: Map<out K, V>, pair: Pair2<K, V>): Map<K, V> {
    if (map.isEmpty()) {
        // An empty input skips the copy and yields a one-entry singleton map.
        return singletonMapOf(pair)
    }
    val result = LinkedHashMap<K, V>(map)
    result.put(pair.first, pair.second)
    return result
}

fun <K, V> putAllPair(map: HashMap<in K, in V>, pairs: Array<out Pair2<K, V>>) {
    for (i in pairs) {
        map.put(i.first, i.second)
    }
}

fun <K, V> putAllPairs(pairs: List<Pair2<K, V>>, map: MutableMap<in K, in V>) {
    for (i in pairs) {
        map.put(i.first, i.second)
    }
}

fun <K, V> List<Pair2<K, V>>.pairsToMap(): Map<K, V> {
    if (this != null) {
        when (this.size) {
            0 -> {
                checkEmptyMap()
                return EmptyMapHolder.INSTANCE as Map<K, V>
            }
            1 -> return singletonMapOf(this.get(0))
            else -> {
                val map = LinkedHashMap<K, V>(mapCapacity(this.size))
                putAllPairs(this, map)
                return map
            }
        }
    }
    val map = LinkedHashMap<K, V>()
    putAllPairs(this, map)
    return computeSingle(map)
}

fun <K, V> copyMap(mapPair: Map<out K, V>): Map<K, V> {
    when (mapPair.size) {
        0 -> {
            checkEmptyMap()
            return EmptyMapHolder.INSTANCE as Map<K, V>
        }
        1 -> return toSingletonMap(mapPair)
        else -> return toLinkedMap(mapPair)
    }
}

fun <K, V> toLinkedMap(mapPair: Map<out K, V>): LinkedHashMap<K, V> {
    return LinkedHashMap<K, V>(mapPair)
}
