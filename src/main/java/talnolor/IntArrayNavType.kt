/*
 * Navigation argument type for int arrays. A single string parses to a one-element array, repeated
 * values are appended to the previous array, and Bundle reads treat a missing or null entry as a
 * null argument.
 */
package talnolor

import android.os.Bundle
import androidx.navigation.NavType
import java.util.Arrays

/** NavType for primitive `int` arrays. */
class IntArrayNavType(isNullableAllowed: Boolean) : NavTypeArgument<IntArray>(isNullableAllowed) {
  override val name: String = "integer[]"

  override val defaultValue: IntArray
    get() = IntArray(0)

  override fun parseValue(value: String, previousValue: IntArray?): IntArray {
    // Example: a previous array [1, 2] with input "3" gives [1, 2, 3]; the single parsed value
    // fills the new last slot.
    previousValue ?: return parseIntArray(value)
    val longValue = parseIntArray(value)
    return Arrays.copyOf(previousValue, previousValue.size + 1).also {
      System.arraycopy(longValue, 0, it, previousValue.size, 1)
    }
  }

  override fun parseValue(value: String): IntArray = parseIntArray(value)

  override fun put(bundle: Bundle, key: String, value: IntArray?) {
    if (value != null) {
      bundle.putIntArray(key, value)
      return
    }
    // A null value is written as an explicit null entry rather than skipped.
    BundleWrites.putNull(bundle, key)
  }

  override operator fun get(bundle: Bundle, key: String): IntArray? {
    return if (BundleReads.contains(bundle, key) && !BundleReads.isNull(bundle, key)) {
      // A key that is present and not null but holds no int array fails through
      // throwMissingSavedState.
      bundle.getIntArray(key) ?: XmlTextUtils.throwMissingSavedState(key)
    } else {
      null
    }
  }

  companion object {
    @JvmStatic
    fun parseIntArray(value: String): IntArray {
      return intArrayOf(NavType.IntType.parseValue(value))
    }
  }
}
