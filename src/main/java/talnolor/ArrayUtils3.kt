/*
 * Array helpers that return new, resized copies with one or two slots inserted or removed. The
 * object also holds a five-bit field reader and a helper that loads an EventHost and shows it.
 */
package talnolor

import android.os.Bundle

object ArrayUtils3 {
  /**
   * Elements before offset stay in place and the rest shift right by two. For example, size 4 with
   * offset 2 gives [a, b, item1, item2, c, d].
   */
  fun insertPair(os: Array<Any?>, offset: Int, item1: Any?, item2: Any?): Array<Any?> {
    val newArray = arrayOfNulls<Any>(os.size + 2)
    os.copyInto(newArray, 0, 0, offset)
    os.copyInto(newArray, offset + 2, offset, os.size)
    newArray[offset] = item1
    newArray[offset + 1] = item2
    return newArray
  }

  fun removePair(index: Int, os: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any>(os.size - 2)
    os.copyInto(result, 0, 0, index)
    os.copyInto(result, index, index + 2, os.size)
    return result
  }

  fun removeAt(index: Int, os: Array<Any?>): Array<Any?> {
    val newArray = arrayOfNulls<Any>(os.size - 1)
    os.copyInto(newArray, 0, 0, index)
    os.copyInto(newArray, index, index + 1, os.size)
    return newArray
  }

  suspend fun navigate(context: androidx.fragment.app.g, navigation: ViewNavigation, name: String, savedInstanceState: Bundle) {
    val fragment = PushTokenProvider.load<EventHost>(context, name, savedInstanceState)
    if (fragment != null) {
      navigation.showFragment(fragment, 7)
    }
  }

  fun extractBits(cKind: Int, offset: Int): Int {
    // Masking with 0x1f keeps only the five bits at offset, so the result is always 0 to 31.
    return (cKind shr offset) and 0x1f
  }
}
