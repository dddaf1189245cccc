/*
 * Navigation argument type for List<Float>: put writes the list into a Bundle as a float array and
 * get reads it back. parseValue turns a string into a list through NavType.FloatType, combining it
 * with an earlier list when one exists.
 */
package talnolor

import android.os.Bundle
import androidx.navigation.NavType

class FloatListNavType(
    isNullableAllowed: Boolean,
) : NavTypeArgument<List<Float>>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): List<Float>? {
        // Null is returned when the BundleReader.a and BundleReader.e checks rule the key out; a
        // key that passes them but has no array goes to throwMissingSavedState.
        if (BundleReader.a(bundle, key) && !BundleReader.e(bundle, key)) {
            val floatArray = bundle.getFloatArray(key) ?: XmlTextUtils.throwMissingSavedState(key)
            // Zero and one elements take short paths; two or more are copied with toList.
            return when (floatArray.size) {
                0 -> emptyList()
                1 -> ListFactory.c(floatArray[0])
                else -> floatArray.toList()
            }
        } else {
            return null
        }
    }

    override fun name(): String {
        return "List<Float>"
    }

    override fun parseValue(previousValue: List<Float>?, value: String): List<Float> {
        return if (previousValue != null) {
            ListEndAccessor.h0(previousValue, ListFactory.c(NavType.FloatType.parseValue(value)))
        } else {
            ListFactory.c(NavType.FloatType.parseValue(value))
        }
    }

    override fun parseValue(value: String): List<Float> {
        return ListFactory.c(NavType.FloatType.parseValue(value))
    }

    override fun put(bundle: Bundle, key: String, value: List<Float>?) {
        if (value != null) {
            val fs = ListEndAccessor.t0(value)
            bundle.putFloatArray(key, fs)
        } else {
            BundleWriter.a(bundle, key)
        }
    }

    override fun getDefaultValue(): List<Float>? {
        return emptyList()
    }
}
