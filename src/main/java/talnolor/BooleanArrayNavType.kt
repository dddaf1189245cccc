/*
 * Adapts boolean arrays to a navigation argument type, reading and writing them through a Bundle
 * and parsing each string value into a one-element array. When string values repeat, c gathers
 * them by appending each parsed element to the array built so far.
 */
package talnolor

import android.os.Bundle
import androidx.navigation.NavType
import java.util.Arrays

class BooleanArrayNavType(nullableAllowed: Boolean) : pg1<BooleanArray?>(nullableAllowed) {

    override fun a(bundle: Bundle, key: String): BooleanArray? {
        if (swe.a(bundle, key) && !swe.e(bundle, key)) {
            return bundle.getBooleanArray(key) ?: dkj.c(key)
        }
        return null
    }

    override fun b(): String = "boolean[]"

    /**
     * Grows the array by one element per call: an old array of size 2 plus the value "true" gives
     * a size 3 array ending in true.
     */
    override fun c(old: BooleanArray?, value: String): BooleanArray = if (old != null) {
        val newValue = parseElement(value)
        val result = Arrays.copyOf(old, old.size + 1)
        System.arraycopy(newValue, 0, result, old.size, newValue.size)
        result
    } else {
        parseElement(value)
    }

    override fun d(value: String): BooleanArray = parseElement(value)

    override fun e(bundle: Bundle, key: String, value: BooleanArray?) {
        if (value != null) {
            bundle.putBooleanArray(key, value)
            return
        }
        exe.a(bundle, key)
    }

    override fun g(): BooleanArray = booleanArrayOf()

    companion object {
        @JvmStatic
        fun parseElement(value: String): BooleanArray = booleanArrayOf(NavType.BoolType.parseValue(value))
    }
}
