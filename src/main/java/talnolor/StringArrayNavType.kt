/*
 * Stores string-array navigation arguments in a Bundle, writing an explicit null marker for null
 * and reading back null when the key is absent or marked null.
 */
package talnolor

import android.os.Bundle

class StringArrayNavType(isNullableAllowed: Boolean) :
    NavTypeArgument<Array<String>>(isNullableAllowed) {
    override val defaultValue: Array<String>
        get() = emptyArray()
    override val name: String
        get() = "string[]"

    override fun put(bundle: Bundle, key: String, value: Array<String>?) {
        if (value != null) {
            bundle.putStringArray(key, value)
        } else {
            NavBundleWriter.putNull(bundle, key)
        }
    }

    override fun get(bundle: Bundle, key: String): Array<String>? {
        return if (NavBundleReader.hasKey(bundle, key) && !NavBundleReader.isNull(bundle, key)) {
            // A key that exists and is not marked null but holds no string array counts as missing
            // saved state.
            bundle.getStringArray(key) ?: throwMissingSavedState(key)
        } else {
            null
        }
    }

    override fun fromValue(value: String): Array<String> {
        return arrayOf(value)
    }

    override fun appendValue(previousValue: Array<String>?, value: String): Array<String> {
        // Values accumulate: appending "b" to ["a"] gives ["a", "b"], and a null previous value
        // starts a one-element array.
        return previousValue?.plus(value) ?: arrayOf(value)
    }
}
