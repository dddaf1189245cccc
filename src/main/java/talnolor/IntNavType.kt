/*
 * Navigation argument type for Int values kept in a Bundle; string values may be decimal or
 * 0x-prefixed hexadecimal.
 */
package talnolor

import android.os.Bundle
import androidx.navigation.NavType

class IntNavType(isNullableAllowed: Boolean) : NavType<Int>(isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): Int? {
        return BundleReader.readInt(bundle, key)
    }

    override val name: String
        get() = "integer"

    override fun parseValue(value: String): Int {
        // The prefix check is case-sensitive: "0x1F" parses as hex to 31, but "0X1F" goes to the
        // decimal parse and throws NumberFormatException.
        return if (value.startsWith("0x", false)) {
            java.lang.Integer.parseInt(value.substring(2), 16)
        } else {
            java.lang.Integer.parseInt(value)
        }
    }

    override fun put(bundle: Bundle, key: String, value: Int) {
        bundle.putInt(key, value)
    }
}
