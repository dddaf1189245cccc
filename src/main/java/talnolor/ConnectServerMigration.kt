/*
 * A Room migration that adds three nullable TEXT columns to tconnect_server, so existing rows get
 * NULL. SQLite adds one column per ALTER TABLE statement, so there are three separate statements.
 */
package talnolor

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class ConnectServerMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `tconnect_server` ADD COLUMN `personalDataUri` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `tconnect_server` ADD COLUMN `personalDataDoneUri` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `tconnect_server` ADD COLUMN `personalDataCancelUri` TEXT DEFAULT NULL")
    }
}
