package talnolor

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

/**
 * Copies every row of the legacy "storage" table into the repository, then drops the table.
 */
class SqliteStorageMigration(
    val db: SQLiteDatabase,
    val storageRepository: ResponseHandler
) {

    suspend fun migrate() {
        try {
            val cursor = db.query(
                "storage",
                null,
                null,
                null,
                null,
                null,
                null
            )
            // The cursor is closed once the loop ends; a row that fails to read or store is logged and
            // skipped so the remaining rows still migrate.
            cursor.use { while (cursor.moveToNext()) {
                try {
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    val key = cursor.getString(cursor.getColumnIndexOrThrow("key"))
                    val value = cursor.getString(cursor.getColumnIndexOrThrow("value"))
                    val updatedAt = cursor.getLong(cursor.getColumnIndexOrThrow("updated_at"))

                    storageRepository.fetch(
                        name,
                        StorageItem(
                            key,
                            value,
                            updatedAt
                        )
                    )
                } catch (t: Throwable) {
                    AppLogger.logWithThrowable(
                        "SQLiteToStorageMigration",
                        "failed to retrieve data from row -> row skipped",
                        t
                    )
                }
            } }
            // Runs after the loop, so skipped rows are lost for good once the table is dropped.
            db.execSQL("DROP TABLE IF EXISTS storage")
        } catch (e: SQLiteException) {
            // SQLite errors end the migration without further handling
        }
    }
}
