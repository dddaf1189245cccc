/*
 * Schema migration that adds the non-null BLOB column required_network_request to WorkSpec. SQLite
 * requires the default so that existing rows get a value.
 */
package talnolor;

public final class WorkSpecNetworkMigration extends Migration {

    public WorkSpecNetworkMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrateDatabase(SupportDatabase database) {
        database.execSQL("ALTER TABLE `WorkSpec` ADD COLUMN " +
                "`required_network_request` BLOB NOT NULL DEFAULT x''");
    }
}
