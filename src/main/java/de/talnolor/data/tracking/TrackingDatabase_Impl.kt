/*
 * Backs TrackingDatabase with one table, tracking_event, which the clear and invalidation setup
 * both name. Opening is handed to TrackingDatabaseOpenDelegate, which calls back into
 * initInvalidationTracker. No auto-migrations or migration specs are declared, and TrackingDao is
 * registered with no type converters. The DAO is built on the first call of trackingEventDao and
 * then reused.
 */
package de.talnolor.data.tracking

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import talnolor.TrackingDatabaseOpenDelegate
import talnolor.TrackingDao
import talnolor.TrackingEventDao
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ACTUAL_TYPE_ALIAS")
class TrackingDatabase_Impl : TrackingDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so concurrent first callers all get the same
   * TrackingEventDao.
   */
  private val lazyDao: Lazy<TrackingDao> = lazy {
    TrackingEventDao(this)
  }


  override fun clearAllTables() {
    // Deletes every row of tracking_event, the only table this database clears.
    super.performClear(false, "tracking_event")
  }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return ArrayList()
   }

  override fun createInvalidationTracker(): InvalidationTracker {
    val map2: MutableMap<String, String> = LinkedHashMap<String, String>()
    val map1: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
    // Both maps are passed empty, so the tracker watches tracking_event alone and maps no other
    // tables or views onto it.
    return InvalidationTracker(this, map2, map1, "tracking_event")
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    return TrackingDatabaseOpenDelegate(this)
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val set: MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet<KClass<out AutoMigrationSpec>>()
    return set
  }

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val map: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    // The empty list records that TrackingDao needs no type converter classes.
    map[TrackingDao::class] = emptyList()
    return map
  }

  public override fun trackingEventDao(): TrackingDao {
    return lazyDao.value
  }

  /**
   * Lets the open delegate [TrackingDatabaseOpenDelegate] set up the invalidation tracker on open.
   */
  fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }
}
