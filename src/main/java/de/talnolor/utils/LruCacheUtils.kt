/*
 * Adds a get-or-compute helper to Android's LruCache that stores the produced value on a miss.
 */
package de.talnolor.utils

import android.util.LruCache

fun <Key, Value> LruCache<Key, Value>.getOrPut(
    key: Key,
    valueProducer: () -> Value
): Value {
    val value = get(key)
    if (value == null) {
        val answer = valueProducer()
        put(key, answer)
        return answer
    } else {
        return value
    }
}
