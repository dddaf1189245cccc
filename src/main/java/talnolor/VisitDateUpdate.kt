/*
 * Sets visitDate on every event row with the given channelId through one prepared statement,
 * closing the statement in finally even when binding or stepping throws.
 */
package talnolor

import kotlin.Unit

import androidx.sqlite.SQLiteConnection

class VisitDateUpdate (val visitDateMillis: Long, val channelId: String) : Function1<SQLiteConnection, Unit> {
  override fun invoke(p1: SQLiteConnection) {
    val _stmt = p1.prepare("UPDATE event SET visitDate = ? WHERE channelId = ?")
    try {
      _stmt.bindLong(1, visitDateMillis)
      _stmt.bindText(2, channelId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
