/*
 * Rebuilds the tconnect_server table using SQLite's copy, drop and rename pattern: create a table
 * with the target schema, copy every row, drop the old table and rename the new one. The order
 * matters, because dropping before the copy would lose the rows and the rename needs the old name
 * to be free.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

internal class TconnectServerMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(
    startVersion = startVersion,
    endVersion = endVersion,
) {

    override fun migrateConnection(connection: SQLiteConnection) {
        // IF NOT EXISTS lets this succeed when _new_tconnect_server already exists. Only id,
        // label, authUri and doneUri are NOT NULL.
        connection.executeSql(
            sql = "CREATE TABLE IF NOT EXISTS `_new_tconnect_server` (" +
                "`id` TEXT NOT NULL, " +
                "`label` TEXT NOT NULL, " +
                "`authUri` TEXT NOT NULL, " +
                "`doneUri` TEXT NOT NULL, " +
                "`registrationDoneUri` TEXT, " +
                "`requestCodeParam` TEXT, " +
                "`requestErrorParam` TEXT, " +
                "`requestErrorDescriptionParam` TEXT, " +
                "`logoIdentifier` TEXT, " +
                "PRIMARY KEY(`id`))",
        )

        // The columns are listed in the same order on both sides, so the old table must have all
        // nine. A null in a NOT NULL column or a duplicate id makes the insert fail.
        connection.executeSql(
            sql = "INSERT INTO `_new_tconnect_server` (" +
                "`id`," +
                "`label`," +
                "`authUri`," +
                "`doneUri`," +
                "`registrationDoneUri`," +
                "`requestCodeParam`," +
                "`requestErrorParam`," +
                "`requestErrorDescriptionParam`," +
                "`logoIdentifier`) " +
                "SELECT " +
                "`id`," +
                "`label`," +
                "`authUri`," +
                "`doneUri`," +
                "`registrationDoneUri`," +
                "`requestCodeParam`," +
                "`requestErrorParam`," +
                "`requestErrorDescriptionParam`," +
                "`logoIdentifier` " +
                "FROM " +
                "`tconnect_server`",
        )

        connection.executeSql(sql = "DROP TABLE `tconnect_server`")

        // After the rename, the table carries the new schema under its old name.
        connection.executeSql(
            sql = "ALTER TABLE `_new_tconnect_server` " +
                "RENAME TO `tconnect_server`"
        )
    }
}
