/*
 * Database migration from version 12 to 13. It replaces NULL required_network_type with 0 and NULL
 * content_uri_triggers with a blob literal in every workspec row.
 */
package talnolor

class WorkSpecMigration12To13(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SqlDatabase) {
        db.execSQL("UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL ")
        db.execSQL("UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL")
    }

    companion object {
        @JvmField
        val MIGRATION_12_13: Migration = WorkSpecMigration12To13(12, 13)
    }
}
