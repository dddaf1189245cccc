/*
 * Navigation argument type for a list of strings. It stores the list in a Bundle as a string array
 * and restores it as a list. Text values go through parseValue, and repeated values build up
 * through appendValue.
 */
package talnolor

import android.os.Bundle

class StringListNavType(allowNullable: Boolean) : NavTypeArgument(allowNullable) {
    override fun put(
        bundle: Bundle,
        key: String,
        value: Any?
    ) {
        val list = value as List<String>?
        if (list != null) {
            bundle.putStringArray(key, list.toTypedArray())
        } else {
            // A null list is written as an explicit null entry, which get then reads back as null.
            BundleWriter.putNull(bundle, key)
        }
    }

    override fun get(
        bundle: Bundle,
        key: String
    ): Any? {
        if (!BundleChecks.contains(bundle, key) || BundleChecks.isNull(bundle, key) == true) {
            return null
        }
        val stringArray = bundle.getStringArray(key)
        // A key that is present and not null but holds no string array is reported as missing and
        // then throws.
        if (stringArray == null) {
            BundleErrors.missingKey(key)
            throw NullPointerException()
        }
        return ArrayUtils.toList(stringArray)
    }

    override fun parseValue(value: String): Any {
        return IntFormatter.listOf(value)
    }

    override fun appendValue(
        previousValue: Any?,
        parsedValue: String
    ): Any {
        val list = previousValue as List<String>?
        return if (list != null) {
            CollectionHelpers.plus(list, IntFormatter.listOf(parsedValue))
        } else {
            IntFormatter.listOf(parsedValue)
        }
    }

    override fun typeName(): String = "List<String>"

    override fun emptyCollection(): Any = emptyList<String>()
}
