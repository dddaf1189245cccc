/*
 * Navigation argument type for a nullable list of booleans: each parsed value becomes one element,
 * and the list is stored in a Bundle as a boolean array, with an explicit null entry when the list
 * is absent.
 */
package talnolor

import android.os.Bundle
import androidx.navigation.NavType

class BooleanListNavType(requireType: Boolean) : NavTypeArgument<List<Boolean?>?>(requireType) {
    override fun getTypeName(): String = "List<Boolean>"

    override fun parseValue(value: String): Any = NavType.BoolType.parseValue(value).listOf()

    override fun readValue(
        bundle: Bundle,
        key: String,
    ): Any? =
        if (BundleReader.contains(bundle, key) && !BundleReader.isNull(bundle, key)) {
            (bundle.getBooleanArray(key) ?: throwMissingSavedState(key)).toList()
        } else {
            null
        }

    @Suppress("UNCHECKED_CAST")
    override fun putValue(
        bundle: Bundle,
        key: String,
        value: Any?,
    ) {
        val list = value as List<Boolean>?
        if (list != null) {
            bundle.putBooleanArray(key, list.toBooleanArray())
            return
        }
        BundleWriter.putNull(bundle, key)
    }

    override fun appendValue(
        value: Any?,
        parseValue: String,
    ): Any? {
        val castedValue = value as List<Boolean?>?
        val parsedValue = NavType.BoolType.parseValue(parseValue)
        // Repeated values accumulate in order, so appending "true" to [false] gives [false, true],
        // and the first value starts a one-element list.
        return when {
            castedValue != null -> castedValue + parsedValue
            else -> parsedValue.listOf()
        }
    }

    override fun emptyCollection(): Any? = emptyList<Boolean>()

    private fun Boolean.listOf() = listOf(this)
}
