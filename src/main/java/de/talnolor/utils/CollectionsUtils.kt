/*
 * Caches per-key results in a SparseArray, storing defaultValue when the generator throws.
 */
package de.talnolor.utils

import android.util.SparseArray
import java.util.concurrent.Callable

fun <T> SparseArray<T>.getOrPutCatching(key: Int, defaultValue: T, valueGenerator: Callable<T>): T {
    var value = get(key)
    // A stored null counts as absent, so it is regenerated.
    if (value == null) {
        value = defaultValue
        try {
            value = valueGenerator.call()
        } catch (e: Exception) {
        }
        put(key, value)
    }
    return value
}
