/*
 * Database migration that adds an index on period_start_time in the workspec table. IF NOT EXISTS
 * lets the statement run without error when the index is already present.
 */
package talnolor

internal class WorkSpecPeriodIndexMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrateDatabase(db: SqlDatabase) {
        db.execSQL(
            """
    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)
    """
        )
    }

    companion object {
        @JvmField
        val INSTANCE = WorkSpecPeriodIndexMigration(7, 8)
    }
}
