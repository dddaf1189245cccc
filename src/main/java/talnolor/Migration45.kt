/*
 * Room migration that adds two integer columns to the workspec table. Both are non-null with a
 * default of -1, so existing rows get a value.
 */
package talnolor

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration45(startVersion: kotlin.Int, endVersion: kotlin.Int) : Migration(startVersion, endVersion) {
  override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1")
    db.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1")
  }

  companion object {
    /**
     * Shared instance for moving the schema from version 4 to 5.
     */
    val MIGRATION_4_5: Migration = Migration45(4, 5)
  }
}
