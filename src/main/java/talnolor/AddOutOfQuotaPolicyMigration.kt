/*
 * Adds a non-null integer out_of_quota_policy column, defaulting to 0, to the workspec table for
 * the 11 to 12 schema step.
 */
package talnolor

internal class AddOutOfQuotaPolicyMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    public override fun migrateDatabase(db: SqlDatabase) {
        db.execSql("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0")
    }

    companion object {
        @JvmField
        val MIGRATION_11_12: AddOutOfQuotaPolicyMigration = AddOutOfQuotaPolicyMigration(11, 12)
    }
}
