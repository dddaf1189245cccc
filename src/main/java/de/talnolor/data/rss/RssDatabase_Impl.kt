/*
 * Concrete Room database for the item, channel and event tables. Its open delegate is an
 * RssDatabaseCallback, which sets up the invalidation tracker through initInvalidationTracker. It
 * creates one DAO per instance, lazily, the first time rssDao() is called.
 */
package de.talnolor.data.rss

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import talnolor.RssDao
import talnolor.RssDaoImpl
import talnolor.RssDatabaseCallback
import kotlin.reflect.KClass

/**
 * The implementation of [RssDatabase] that Room.databaseBuilder loads by name: tables item,
 * channel and event (schema in [RssDatabaseCallback]), no migrations or type converters.
 */
class RssDatabase_Impl : RssDatabase() {
    /**
     * Created on the first rssDao() call and then reused. Lazy's default mode is synchronized, so
     * concurrent first calls still get the same DAO.
     */
    private val lazyDao: RssDao by lazy {
        RssDaoImpl(this)
    }

    override fun clearAllTables() {
        // False tells Room these tables have no foreign keys to handle while clearing them.
        super.performClear(false, "item", "channel", "event")
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty: no shadow tables or views, so only the three base tables are
        // observed.
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "item", "channel", "event")
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return RssDatabaseCallback(this)
    }

    /**
     * Empty here and below: there are no auto-migrations.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val daoTypes = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // The DAO is mapped to an empty list because it needs no type converters.
        daoTypes[RssDao::class] = emptyList()
        return daoTypes
    }

    override fun rssDao(): RssDao = lazyDao

    /**
     * Lets the open delegate [RssDatabaseCallback] set up the invalidation tracker on open.
     */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
