/*
 * Holds longs in a backing array where only the first size entries count, so equality, hashing and
 * printing ignore any slots past size.
 */
package talnolor

/**
 * A basic list of primitive longs.
 */
abstract class LongList2 {
  lateinit var values: LongArray
  var size = 0

  override fun equals(other: Any?): Boolean {
      if (other !is LongList2) return false
      if (other.size != size) return false

      val thisValues = values
      val otherValues = other.values
      for (i in 0 until size) {
          if (thisValues[i] != otherValues[i]) return false
      }
      return true
  }

  override fun hashCode(): Int {
      var hash = 0
      for (i in 0 until size) {
          // Each element is multiplied by 31 and summed, so order does not change the hash; for
          // example [1, 2] and [2, 1] both give 93.
          hash += values[i].hashCode() * 31
      }
      return hash
  }

  override fun toString(): String {
      return buildString {
          append("[")
          for (i in 0 until size) {
              val item = values[i]
              if (i != 0) append(", ")
              append(item)
          }
          append("]")
      }
  }
}
