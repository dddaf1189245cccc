/*
 * Moves data out of an old SQLite database file into repositories, then deletes the file and
 * resets several stored sync values. migrateDatabase opens the file read-write, runs
 * legacyMigrations, then the per-table migrations in a fixed order. The connection is closed even
 * if a step throws, and the exception then propagates. cleanUp therefore runs only after every
 * migration step returned normally.
 */
package talnolor

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import java.io.File

suspend fun SQLiteToRoomMigrationHelper.migrateDatabase() {
    val oldDb = databaseFile
    // No old file means nothing to migrate, so cleanup is skipped as well.
    if (!oldDb.exists()) {
        return
    }

    val database: SQLiteDatabase
    try {
        database = SQLiteDatabase.openDatabase(oldDb.path, null, SQLiteDatabase.OPEN_READWRITE)
    } catch (e: SQLiteException) {
        // An unopenable file is logged and left on disk, and nothing is reset.
        Log.e("ROOM_MIGRATION", "Error opening database", e)
        return
    }

    try {
        legacyMigrations.migrate(database)

        migrateTables(database)
    } finally {
        database.close()
    }
    cleanUp(context, oldDb)
}

private suspend fun SQLiteToRoomMigrationHelper.migrateTables(target: SQLiteDatabase) {
    // All five migrations share the one open connection and run one after another, each finishing
    // before the next starts.
    SqliteTicketUserMigration(target, ticketUserRepository).migrate()
    SqliteStorageMigration(target, storageRepository).migrate()
    SqliteFavoriteMigration(target, favoriteRepository).migrate()
    SqliteTicketMetaMigration(target, ticketMetaRepository).migrate()
    SqliteTicketMigration(target, ticketRepository).migrate()
}

private fun cleanUp(context: Context, database: File) {
    try {
        SQLiteDatabase.deleteDatabase(database)
    } catch (t: Throwable) {
        Log.e("ROOM_MIGRATION", "Failed to delete old database", t)
        return
    }

    try {
        val ctx = context
        // Preferences are reset only if the delete did not throw; each failure is logged and ends
        // cleanup.
        PreferenceStore.putLong2(ctx, PrefKey.LAST_MANIFEST_SYNC, -1)
        PreferenceStore.putString2(ctx, PrefKey.MESSAGES_HASH, "")
        PreferenceStore.putString2(ctx, PrefKey.PRODUCT_HASH, "")
        PreferenceStore.putString2(ctx, PrefKey.PRODUCT_PRESETS_HASH, "")
    } catch (t: Throwable) {
        Log.e("ROOM_MIGRATION", "Failed to delete old database", t)
        return
    }
}
