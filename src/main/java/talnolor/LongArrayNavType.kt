/*
 * Lets a navigation argument carry a LongArray in a Bundle: strings parse into one-element arrays,
 * parseAndPut grows an array one value at a time, and null is stored as an explicit marker that
 * get turns back into null.
 */
package talnolor

import android.os.Bundle
import java.util.Arrays

class LongArrayNavType(isNullableAllowed: Boolean) : NavTypeArgument<LongArray?>(isNullableAllowed) {

    override val name: String
        get() = "long[]"

    override fun `parseValue`(value: String): LongArray {
        return parseLongArray(value)
    }

    override fun `put`(bundle: Bundle, key: String, value: LongArray?) {
        if (value != null) {
            bundle.putLongArray(key, value)
        } else {
            // Null goes through BundleWriter so get can tell it from a missing key with
            // isBundlePutNull.
            BundleWriter.putNull(bundle, key)
        }
    }

    override fun `get`(bundle: Bundle, key: String): LongArray? {
        return if (BundleReader.containsKey(bundle, key) && !BundleReader.isBundlePutNull(bundle, key)) {
            bundle.getLongArray(key) ?: BundleErrors.keyOrValueNotFound(key)
        } else {
            null
        }
    }

    // Appends the parsed value to the previous array, if there is one
    override fun `parseAndPut`(previousValue: LongArray?, value: String): LongArray {
        return if (previousValue != null) {
            val parsedValue = parseLongArray(value)
            // One extra slot suffices because parseLongArray always returns one element; e.g.
            // previous [4, 7] and parsed [x] give [4, 7, x].
            val newSize = previousValue.size + 1
            val copiedArray = Arrays.copyOf(previousValue, newSize)
            parsedValue.forEachIndexed { index, elem ->
                copiedArray[previousValue.size + index] = elem
            }
            copiedArray
        } else {
            parseLongArray(value)
        }
    }

    override fun emptyCollection(): LongArray {
        return LongArray(0)
    }

    companion object {
        @JvmStatic
        fun parseLongArray(value: String): LongArray {
            // The result of d is cast to Number before toLong, so any non-Number result throws
            // ClassCastException.
            return LongArray(1).apply {
                set(0, (androidx.navigation.i.f.d(value) as Number).toLong())
            }
        }
    }
}
