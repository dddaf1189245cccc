/*
 * Rebuilds the location and top_seller tables during a Room migration. Each table goes through the
 * same order: create a new table with the target schema, copy every listed column, drop the old
 * table, then rename the new one to the old name.
 */
package talnolor

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class LocationTopSellerMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_location` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `region` TEXT, `complete_name` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // The copy must run before the drop; any row breaking the new NOT NULL constraints makes
        // this insert fail and aborts the migration.
        connection.execSQL(
            "INSERT INTO `_new_location` (`id`,`type`,`name`,`region`,`complete_name`,`lat`,`lon`,`time`) SELECT `id`,`type`,`name`,`region`,`complete_name`,`lat`,`lon`,`time` FROM `location`"
        )
        connection.execSQL("DROP TABLE `location`")
        // The rename only works after the drop, which frees the name location for the rebuilt
        // table.
        connection.execSQL("ALTER TABLE `_new_location` RENAME TO `location`")
        // The same four steps for top_seller; ids are copied explicitly, so existing rows keep
        // their keys.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_top_seller` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `product_identifier` TEXT NOT NULL, `description` TEXT, `parameter` TEXT NOT NULL, `parameter_hash` TEXT NOT NULL, `weight` TEXT NOT NULL, `next_action_type` TEXT NOT NULL, `next_action` TEXT NOT NULL)"
        )
        connection.execSQL(
            "INSERT INTO `_new_top_seller` (`id`,`name`,`product_identifier`,`description`,`parameter`,`parameter_hash`,`weight`,`next_action_type`,`next_action`) SELECT `id`,`name`,`product_identifier`,`description`,`parameter`,`parameter_hash`,`weight`,`next_action_type`,`next_action` FROM `top_seller`"
        )
        connection.execSQL("DROP TABLE `top_seller`")
        connection.execSQL("ALTER TABLE `_new_top_seller` RENAME TO `top_seller`")
    }
}
