package talnolor

import de.talnolor.data.ticketing.EntitlementContent

/**
 * INSERT OR REPLACE keeps one row per conflicting key, overwriting the stored value.
 */
class EntitlementContentInsertionAdapter : rt4<EntitlementContent>() {
  override fun b(): String = "INSERT OR REPLACE INTO `entitlementContent` (`entitlementId`,`value`) VALUES (?,?)"

  override fun a(statement: pue, entity: EntitlementContent) {
    statement.R(1, entity.entitlementId)
    statement.R(2, entity.value)
  }
}
