package de.talnolor.data.tracking

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import talnolor.OpenHelper
import talnolor.ReflectType
import talnolor.TrackingDatabaseOpenDelegate
import talnolor.TrackingEventDao
import talnolor.TrackingEventDao_Impl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ACTUAL_TYPE_ALIAS")
class TrackingDatabase_Impl : TrackingDatabase() {
  /**
   * The DAO is created on first request and then reused for every later call.
   */
  private val lazyDao: Lazy<TrackingEventDao> = lazy {
    TrackingEventDao_Impl(this)
  }


  /**
   * No auto migrations are declared, so the list is empty.
   */
  override fun createAutoMigrations(autoMigrationSpecs: LinkedHashMap<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return ArrayList()
   }

  /**
   * Only the "tracking_event" table is observed; both maps are empty, so no table is renamed and
   * no view depends on tables.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val map2: MutableMap<String, String> = LinkedHashMap<String, String>()
    val map1: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
    return InvalidationTracker(this, map2, map1, "tracking_event")
  }

  override fun createOpenDelegate(): OpenHelper {
    return TrackingDatabaseOpenDelegate(this)
  }

  override fun getRequiredAutoMigrationSpecs(): Set<ReflectType<Any>> {
    val set: MutableSet<ReflectType<Any>> = LinkedHashSet<ReflectType<Any>>()
    return set
  }

  /**
   * The DAO is registered with an empty list of type converters.
   */
  override fun getDaoImplementations(): LinkedHashMap<KClass<*>, List<Any>> {
    val map: LinkedHashMap<KClass<*>, List<Any>> = LinkedHashMap<KClass<*>, List<Any>>()
    map[TrackingEventDao::class] = emptyList()
    return map
  }

  public override fun trackingEventDao(): TrackingEventDao {
    return lazyDao.value
  }
}
