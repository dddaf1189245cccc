/*
 * Finds a cursor column index by the exact name, then by the backtick-quoted name, and returns -1
 * if neither exists; the throwing variant lists the available columns in its error.
 */
package talnolor

import android.database.Cursor

object CursorColumns {
  @JvmStatic
  fun findColumnIndex(c: Cursor, name: String): Int {
    val exact = c.getColumnIndex(name)
    if (exact >= 0) return exact

    val quoted = c.getColumnIndex("`$name`")
    if (quoted >= 0) return quoted

    return -1
  }

  @JvmStatic
  fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
    val idx = findColumnIndex(c, name)
    if (idx >= 0) return idx

    // If reading the names fails too, the message says unknown.
    val available =
        try {
          c.columnNames.joinToString()
        } catch (e: Exception) {
          "unknown"
        }
    throw IllegalArgumentException("column '$name' does not exist. Available columns: $available")
  }
}
