/*
 * Migrates the SQLite schema between the two given versions: it creates three tables if they are
 * missing, then rebuilds the credit table by copying its rows into a new table, dropping the old
 * one and renaming the copy.
 */
package talnolor

internal class DatabaseMigration(startVersion: Int, endVersion: Int) : n7b(startVersion, endVersion) {

    override fun migrateConnection(connection: SqlConnection) {
        // IF NOT EXISTS lets these statements run without error when a table is already there.
        connection.executeSql("CREATE TABLE IF NOT EXISTS `htaccess` (`protocol` TEXT NOT NULL, `port` INTEGER NOT NULL, `host` TEXT NOT NULL, `realm` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, PRIMARY KEY(`port`, `protocol`, `host`))")
        connection.executeSql("CREATE TABLE IF NOT EXISTS `product_presets` (`identifier` TEXT NOT NULL, `cart_product` TEXT NOT NULL, PRIMARY KEY(`identifier`))")
        connection.executeSql("CREATE TABLE IF NOT EXISTS `tconnect_server` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `authUri` TEXT NOT NULL, `doneUri` TEXT NOT NULL, `registrationDoneUri` TEXT, `requestCodeParam` TEXT, `requestErrorParam` TEXT, `requestErrorDescriptionParam` TEXT, `logoIdentifier` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The create, copy, drop and rename must run in this order; dropping credit before the
        // INSERT would lose its rows, and the rename needs the old name to be free.
        connection.executeSql("CREATE TABLE IF NOT EXISTS `_new_credit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_identifier` TEXT, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `credit_text` TEXT NOT NULL)")
        // Ids are copied explicitly, so existing rows keep their ids.
        connection.executeSql("INSERT INTO `_new_credit` (`id`,`product_identifier`,`name`,`description`,`credit_text`) SELECT `id`,`product_identifier`,`name`,`description`,`credit_text` FROM `credit`")
        connection.executeSql("DROP TABLE `credit`")
        connection.executeSql("ALTER TABLE `_new_credit` RENAME TO `credit`")
    }

}
