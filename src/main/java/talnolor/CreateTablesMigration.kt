/*
 * Creates the resource, semester and messages tables on a connection during a schema migration.
 * Each statement uses IF NOT EXISTS, so a table already present keeps its columns and rows.
 */
package talnolor

internal class CreateTablesMigration(
    startVersion: Int,
    endVersion: Int,
) : DatabaseMigration(startVersion = startVersion, endVersion = endVersion) {
    override fun migrateConnection(connection: DatabaseConnection) {
        // Composite key: an identifier may repeat across backends but not within one.
        connection.executeSql(
            sql =
                "CREATE TABLE IF NOT EXISTS `resource` (`identifier` TEXT NOT NULL, " +
                    "`backend` TEXT NOT NULL, `hash` TEXT NOT NULL, `mime_type` TEXT NOT NULL, " +
                    "`size` INTEGER NOT NULL, `url` TEXT NOT NULL, " +
                    "`resource_hash` TEXT NOT NULL, PRIMARY KEY(`backend`, `identifier`))",
        )
        // Keyed by semester_id alone; begin and end are integer columns.
        connection.executeSql(
            sql =
                "CREATE TABLE IF NOT EXISTS `semester` (`semester_id` INTEGER NOT NULL, " +
                    "`semester_type` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                    "`begin` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`semester_id`))",
        )
        // Quoting lets keywords such as from and to be column names; historyNeverShowAgain has no
        // default, so each insert must supply it.
        connection.executeSql(
            sql =
                "CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `from` INTEGER, " +
                    "`to` INTEGER, `type` TEXT NOT NULL, `interval` TEXT NOT NULL, " +
                    "`title` TEXT, `content` TEXT NOT NULL, `actions` TEXT, " +
                    "`historyLastShownTimestamp` INTEGER, " +
                    "`historyLastShownSessionId` TEXT, " +
                    "`historyLastCancelTimestamp` INTEGER, " +
                    "`historyLastCancelSessionId` TEXT, " +
                    "`historyNeverShowAgain` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        )
    }
}
