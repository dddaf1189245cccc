package talnolor

import android.os.SystemClock

object StructuralEqualityPolicy : EqualityPolicy {
  private var counter: Byte = 0

  @JvmStatic
  fun nextId(): Int {
    // counter wraps after 127 when converted to a byte, so the low 8 bits cycle.
    val newId = counter + 1
    counter = newId.toByte()

    val elapsedSeconds = SystemClock.elapsedRealtime() / 1000L
    // Seconds go in the upper bits and the counter in the low byte. The counter is
    // masked to its low byte so it never touches the seconds bits. The toInt call drops the high bits.
    val shifted = (elapsedSeconds shl 8) or (counter.toLong() and 0xFFL)

    return shifted.toInt()
  }

  override fun areEquivalent(fg: Any?, targetObject: Any?): Boolean {
    return fg == targetObject
  }

  override fun toString(): String = "StructuralEqualityPolicy"
}
