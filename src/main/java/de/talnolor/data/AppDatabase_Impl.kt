/*
 * Sets up a Room database with one table, ShortcutCandidate: it provides the open delegate, the
 * invalidation tracker and a lazily built ShortcutDao, and declares no auto-migrations or
 * migration specs.
 */
package de.talnolor.data

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import talnolor.ShortcutCandidateDao
import talnolor.ShortcutDatabaseOpenDelegate
import talnolor.ShortcutDao
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built on the first getDao call and reused afterwards, so every caller shares one
     * ShortcutCandidateDao.
     */
    private val daoLazy: Lazy<ShortcutDao> = lazy { ShortcutCandidateDao(this) }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList<Migration>()
    }

    /**
     * Tracks only the ShortcutCandidate table; the two empty maps mean there are no shadow tables
     * and no views.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "ShortcutCandidate")

    override fun createOpenDelegate() = ShortcutDatabaseOpenDelegate(this)

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val ret = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // ShortcutDao is registered with an empty list, so it needs no type converters.
        ret[ShortcutDao::class] = emptyList()
        return ret
    }

    override fun getDao(): ShortcutDao = daoLazy.value

    override fun clearAllTables() {
        // Passes false, so no foreign-key handling is requested, and clears the same single table
        // that the tracker watches.
        super.performClear(false, "ShortcutCandidate")
    }

    /**
     * Lets the open delegate [ShortcutDatabaseOpenDelegate] set up the invalidation tracker on open.
     */
    fun onDatabaseOpened(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
