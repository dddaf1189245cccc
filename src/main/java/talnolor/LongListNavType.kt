/*
 * Converts a list of longs between navigation arguments, string values and Bundle storage, keeping
 * lists as long arrays and nulls through putNullValue.
 */
package talnolor

import android.os.Bundle
import androidx.navigation.NavType

public class LongListNavType(isNullableAllowed: Boolean) : ListNavType<List<Long>>(isNullableAllowed) {
    public override val name: String
        get() = "List<Long>"
    public override val defaultValue: List<Long>
        get() = emptyList()

    public override fun parseValue(value: String): List<Long> = listOf(NavType.LongType.parseValue(value))

    /**
     * Repeated values accumulate: parsing "3" after [1, 2] gives [1, 2, 3], and with no previous
     * list it starts a one-element list.
     */
    public override fun parseValue(previousValue: List<Long>?, value: String): List<Long> {
        return if (previousValue != null) {
            previousValue + listOf(NavType.LongType.parseValue(value))
        } else {
            listOf(NavType.LongType.parseValue(value))
        }
    }

    public override fun put(bundle: Bundle, key: String, value: List<Long>?) {
        if (value != null) {
            bundle.putLongArray(key, value.toLongArray())
        } else {
            putNullValue(bundle, key)
        }
    }

    public override operator fun get(bundle: Bundle, key: String): List<Long>? {
        // A missing key and a stored null both read back as null.
        if (!savedStateContains(bundle, key) || savedStateIsNull(bundle, key)) {
            return null
        }
        // A key that is present but does not hold a long array gets null from getLongArray and so
        // throws.
        val longArray = (bundle.getLongArray(key) ?: throwMissingSavedState<Nothing>(key))
        return when (longArray.size) {
            0 -> emptyList()
            1 -> listOf(longArray[0])
            else -> longArray.toMutableList()
        }
    }
}
