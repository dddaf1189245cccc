/*
 * Implements EntitlementsDatabase by registering the two entitlement tables for clearing and
 * change tracking and by handing out a single DAO. Opening is delegated to
 * EntitlementsDatabaseOpenDelegate. No auto-migrations or specs are declared, so schema upgrades
 * depend on the manual migration added in getInstance.
 */
package de.talnolor.data.ticketing

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import talnolor.EntitlementRepository
import talnolor.EntitlementDao
import talnolor.EntitlementsDatabaseOpenDelegate
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST"])
class EntitlementsDatabase_Impl : EntitlementsDatabase() {
  /**
   * The DAO is created on first request and then reused, so all callers share one instance.
   */
  private val lazyDao: EntitlementRepository by lazy {
    EntitlementDao(this)
  }

  override fun clearAllTables() {
    // Both entitlement tables are named so that clearing empties each of them.
    super.performClear(false, "entitlementMeta", "entitlementContent")
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    // With no shadow or view tables, only the two entitlement tables are observed for changes.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "entitlementMeta", "entitlementContent")
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    return EntitlementsDatabaseOpenDelegate(this)
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    return mutableSetOf()
  }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations = mutableListOf<Migration>()
    return autoMigrations
  }

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val daoTypes = mutableMapOf<KClass<*>, List<KClass<*>>>()
    // The repository type is registered with an empty list of required converters.
    daoTypes[EntitlementRepository::class] = emptyList()
    return daoTypes
  }

  public override fun getEntitlementDao(): EntitlementRepository = lazyDao

  /**
   * Lets the open delegate [EntitlementsDatabaseOpenDelegate] set up the invalidation tracker on
   * open.
   */
  fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }
}
