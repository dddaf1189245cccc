/*
 * Replaces ticket_meta with a freshly created copy by running four SQL statements in a fixed order
 * on one connection: create a staging table, copy every row into it, drop the original, then
 * rename the staging table. The original may only be dropped after its rows are copied. The rename
 * must come last so that the original name ends up on the new table.
 */
package talnolor

/**
 * Rebuilds the ticket_meta table: creates a new table with the current columns,
 * copies the existing rows into it and replaces the old table with it.
 */
class TicketMetaMigration(
    from: Int,
    to: Int
) : DatabaseMigration(from, to) {
    /**
     * If executeSql throws, the statements after it do not run.
     */
    override fun migrateConnection(connection: DatabaseConnection) {
        // Using a staging name leaves the old table readable while the copy runs. Because of IF
        // NOT EXISTS, an existing _new_ticket_meta is kept as it is rather than recreated. meta_id
        // is the primary key; 16 of the 24 columns are NOT NULL and the other 8 accept NULL.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `_new_ticket_meta` " +
                "(`meta_id` TEXT NOT NULL, " +
                "`purchase_id` TEXT NOT NULL, " +
                "`title` TEXT NOT NULL, " +
                "`description` TEXT, " +
                "`anonymous` INTEGER NOT NULL, " +
                "`customer_code` TEXT NOT NULL, " +
                "`validity_begin` INTEGER NOT NULL, " +
                "`validity_end` INTEGER NOT NULL, " +
                "`display_validity_end` INTEGER NOT NULL, " +
                "`display_ticket_template_end` INTEGER NOT NULL, " +
                "`valid_date_time` TEXT, " +
                "`purchase_timestamp` INTEGER NOT NULL, " +
                "`distribution_method` TEXT NOT NULL, " +
                "`next_actions` TEXT NOT NULL, " +
                "`price` TEXT, " +
                "`vat` TEXT, " +
                "`currency` TEXT, " +
                "`device_identifier` TEXT, " +
                "`activation` TEXT NOT NULL, " +
                "`return_trip_validity_begin` INTEGER, " +
                "`return_trip_validity_end` INTEGER, " +
                "`has_template` INTEGER NOT NULL, " +
                "`loading` INTEGER NOT NULL, " +
                "`download_error` INTEGER NOT NULL, " +
                "PRIMARY KEY(`meta_id`)" +
                ")"
        )
        // Columns are paired by position: the 24 names in the INSERT list and the 24 in the SELECT
        // list must stay in the same order, or values land in the wrong column. An old row with
        // NULL in any of the 16 NOT NULL columns, or with a meta_id that repeats, makes this
        // insert fail under the database's constraint rules.
        connection.executeSql(
            "INSERT INTO `_new_ticket_meta` (" +
                "`meta_id`," +
                "`purchase_id`," +
                "`title`," +
                "`description`," +
                "`anonymous`," +
                "`customer_code`," +
                "`validity_begin`," +
                "`validity_end`," +
                "`display_validity_end`," +
                "`display_ticket_template_end`," +
                "`valid_date_time`," +
                "`purchase_timestamp`," +
                "`distribution_method`," +
                "`next_actions`," +
                "`price`," +
                "`vat`," +
                "`currency`," +
                "`device_identifier`," +
                "`activation`," +
                "`return_trip_validity_begin`," +
                "`return_trip_validity_end`," +
                "`has_template`," +
                "`loading`," +
                "`download_error`" +
                ") SELECT " +
                "`meta_id`," +
                "`purchase_id`," +
                "`title`," +
                "`description`," +
                "`anonymous`," +
                "`customer_code`," +
                "`validity_begin`," +
                "`validity_end`," +
                "`display_validity_end`," +
                "`display_ticket_template_end`," +
                "`valid_date_time`," +
                "`purchase_timestamp`," +
                "`distribution_method`," +
                "`next_actions`," +
                "`price`," +
                "`vat`," +
                "`currency`," +
                "`device_identifier`," +
                "`activation`," +
                "`return_trip_validity_begin`," +
                "`return_trip_validity_end`," +
                "`has_template`," +
                "`loading`," +
                "`download_error`" +
                " FROM `ticket_meta`"
        )
        // Dropped only after the copy, since dropping first would lose every row before it reached
        // the new table.
        connection.executeSql("DROP TABLE `ticket_meta`")
        // After the rename, the rebuilt table is found under the original name ticket_meta.
        connection.executeSql("ALTER TABLE `_new_ticket_meta` RENAME TO `ticket_meta`")
    }
}
