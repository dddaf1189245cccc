package talnolor

class ConnectServerMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    /**
     * Adds three nullable TEXT columns defaulting to NULL, so existing rows stay valid. ALTER
     * TABLE ADD COLUMN fails if the column already exists, so this cannot be re-run.
     */
    override fun migrateConnection(connection: SQLiteConnection) {
        connection.executeSql("ALTER TABLE `tconnect_server` ADD COLUMN `personalDataUri` TEXT DEFAULT NULL")
        connection.executeSql("ALTER TABLE `tconnect_server` ADD COLUMN `personalDataDoneUri` TEXT DEFAULT NULL")
        connection.executeSql("ALTER TABLE `tconnect_server` ADD COLUMN `personalDataCancelUri` TEXT DEFAULT NULL")
    }
}
