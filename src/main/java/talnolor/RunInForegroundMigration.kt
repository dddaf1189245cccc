/*
 * Room migration that adds a run_in_foreground integer column to workspec; MIGRATION_8_9 is its
 * instance for version 8 to 9.
 */
package talnolor

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class RunInForegroundMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // NOT NULL needs the default so existing rows get 0.
        db.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }

    companion object {
        @JvmField
        val MIGRATION_8_9: RunInForegroundMigration = RunInForegroundMigration(8, 9)
    }
}
