/*
 * Writes one EntitlementContent row into entitlementContent, binding entitlementId to the first
 * placeholder and value to the second, and replaces any conflicting row.
 */
package talnolor

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.talnolor.data.ticketing.EntitlementContent

class EntitlementContentInsertionAdapter : EntityInsertAdapter<EntitlementContent>() {
  override fun createQuery(): String = "INSERT OR REPLACE INTO `entitlementContent` (`entitlementId`,`value`) VALUES (?,?)"

  override fun bind(statement: SQLiteStatement, entity: EntitlementContent) {
    statement.bindText(1, entity.entitlementId)
    statement.bindText(2, entity.value)
  }
}
