/*
 * Provides equality and hashing for Bundles that compare nested bundles and arrays by their
 * contents, not by reference. areBundlesEqual checks sizes, then walks the first bundle's keys and
 * compares each value with the second bundle's, recursing into nested bundles. hashBundle folds
 * every value into one hash with the same per-type content rules. Both read values through the
 * deprecated untyped get, because values may be of any type.
 */
package talnolor

import android.os.Bundle

object BundleUtils {
  /**
   * Compares two bundles for equality.
   *
   * Nested bundles and arrays, including primitive arrays, are compared
   * by their contents.
   */
  fun areBundlesEqual(a: Bundle, b: Bundle): Boolean {
    if (a === b) return true
    // Differing sizes end the check early. Otherwise only a's keys are walked.
    if (a.size() != b.size()) return false

    @Suppress("DEPRECATION")
    for (key in a.keySet()) {
      val aValue = a.get(key)
      val bValue = b.get(key)

      // Values that are the same reference, both null, or equal by equals need no further check.
      // Arrays only pass here when identical, because array equals compares references.
      if (aValue === bValue || aValue == bValue) continue

      val areEqualWithArrayComparison = when {
        // Both-null was handled above, so these two branches mean exactly one side is null, which
        // counts as unequal.
        aValue !is Any -> false
        bValue !is Any -> false
        aValue is Bundle && bValue is Bundle -> areBundlesEqual(aValue, bValue)
        // contentDeepEquals also compares arrays nested inside object arrays by content, so
        // arrayOf(intArrayOf(1)) matches a separate arrayOf(intArrayOf(1)).
        aValue is Array<*> && bValue is Array<*> -> aValue contentDeepEquals bValue
        aValue is ByteArray && bValue is ByteArray -> aValue contentEquals bValue
        aValue is ShortArray && bValue is ShortArray -> aValue contentEquals bValue
        aValue is IntArray && bValue is IntArray -> aValue contentEquals bValue
        aValue is LongArray && bValue is LongArray -> aValue contentEquals bValue
        aValue is FloatArray && bValue is FloatArray -> aValue contentEquals bValue
        aValue is DoubleArray && bValue is DoubleArray -> aValue contentEquals bValue
        aValue is CharArray && bValue is CharArray -> aValue contentEquals bValue
        aValue is BooleanArray && bValue is BooleanArray -> aValue contentEquals bValue
        aValue == bValue -> true
        else -> false
      }

      if (!areEqualWithArrayComparison) {
        return false
      }
    }

    return true
  }

  /** Computes a hash code that hashes nested bundles and arrays by their contents. */
  fun hashBundle(bundle: Bundle): Int {
    // Starting at 1, each value is folded in as result * 31 + hash, and a null value adds 0. For
    // example, a single key holding intArrayOf(1) has a content hash of 32, so the result is 1 *
    // 31 + 32 = 63.
    var result = 1

    @Suppress("DEPRECATION")
    for (key in bundle.keySet()) {
      result = result * 31 + when (val value = bundle.get(key)) {
        is Bundle -> hashBundle(value)
        is Array<*> -> value.contentDeepHashCode()
        is ByteArray -> value.contentHashCode()
        is ShortArray -> value.contentHashCode()
        is IntArray -> value.contentHashCode()
        is LongArray -> value.contentHashCode()
        is FloatArray -> value.contentHashCode()
        is DoubleArray -> value.contentHashCode()
        is CharArray -> value.contentHashCode()
        is BooleanArray -> value.contentHashCode()
        is Any -> value.hashCode()
        else -> 0
      }
    }

    return result
  }
}
