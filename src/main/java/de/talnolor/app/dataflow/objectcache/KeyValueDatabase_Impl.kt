/*
 * Room database implementation for the KeyValuePair table. The store accessor is built lazily and
 * then reused, and clearing and invalidation tracking both name only that table. Opening is handed
 * to KeyValueDatabaseOpenDelegate, which calls back into initInvalidationTracker with the open
 * connection. No auto-migrations or migration specs are declared, so both lists come back empty.
 */
package de.talnolor.app.dataflow.objectcache

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import talnolor.KeyValueDatabaseOpenDelegate
import talnolor.KeyValuePairDao
import talnolor.KeyValuePairStore
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

internal class KeyValueDatabase_Impl : KeyValueDatabase() {
    /**
     * Created on the first getStorage call and shared after that, so every caller gets the same
     * store instance.
     */
    private val daoHolder: Lazy<KeyValuePairStore> = lazy { KeyValuePairDao(this) }

    override fun getStorage(): KeyValuePairStore {
        return daoHolder.value
    }

    override fun clearAllTables() {
        // Only KeyValuePair is listed by name, so a table added to this database later would also
        // need adding here and to the invalidation tracker below.
        super.performClear(false, "KeyValuePair")
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return KeyValueDatabaseOpenDelegate(this)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        // Both maps are empty because there are no shadow tables or views, so only direct changes
        // to KeyValuePair are observed.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "KeyValuePair")
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConverters = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // KeyValuePairStore is registered with an empty list, meaning it declares no type
        // converters.
        typeConverters[KeyValuePairStore::class] = emptyList()
        return typeConverters
    }

    /**
     * Lets the open delegate [KeyValueDatabaseOpenDelegate] set up the invalidation tracker on open.
     */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
