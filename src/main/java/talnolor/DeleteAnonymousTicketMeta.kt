/*
 * Deletes every TICKET_META row whose anonymous column is 0, closing the prepared statement even
 * if stepping fails.
 */
package talnolor

import kotlin.Unit
import androidx.sqlite.SQLiteConnection

internal class DeleteAnonymousTicketMeta : (SQLiteConnection) -> Unit {
   override fun invoke(_connection: SQLiteConnection) {
      val stmt = _connection.prepare("DELETE FROM TICKET_META WHERE anonymous = 0")
      try {
         stmt.step()
      } finally {
         stmt.close()
      }
   }
}
