/*
 * Navigation argument type for List<Int>, storing values in a Bundle as an int array and parsing
 * strings through NavType.IntType.
 */
package talnolor

import android.os.Bundle
import androidx.navigation.NavType

class IntListNavType(
    isNullableAllowed: Boolean,
) : NavTypeArgument<List<Int>>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): List<Int>? {
        // Returns null unless BundleReader.a holds and BundleReader.e does not for the key; a
        // missing array then calls throwMissingSavedState.
        if (BundleReader.a(bundle, key) && !BundleReader.e(bundle, key)) {
            val intArray = bundle.getIntArray(key) ?: XmlTextUtils.throwMissingSavedState(key)
            return IntArrayUtils.L(intArray)
        } else {
            return null
        }
    }

    override fun name(): String {
        return "List<Int>"
    }

    override fun parseValue(previousValue: List<Int>?, value: String): List<Int> {
        // A previous list and the wrapped parse result of the new string are both handed to
        // ListEndAccessor.h0; without a previous list only the parsed value is wrapped.
        return if (previousValue != null) {
            ListEndAccessor.h0(previousValue, ListFactory.c(NavType.IntType.parseValue(value)))
        } else {
            ListFactory.c(NavType.IntType.parseValue(value))
        }
    }

    override fun parseValue(value: String): List<Int> {
        return ListFactory.c(NavType.IntType.parseValue(value))
    }

    override fun put(bundle: Bundle, key: String, value: List<Int>?) {
        if (value != null) {
            val intArray = ListEndAccessor.u0(value)
            bundle.putIntArray(key, intArray)
        }
    }

    override fun getDefaultValue(): List<Int>? {
        return emptyList()
    }
}
