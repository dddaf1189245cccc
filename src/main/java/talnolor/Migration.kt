/*
 * Base for a schema step from startVersion to endVersion, so a subclass must override one migrate
 * overload. The connection overload unwraps a SupportSQLiteConnection and passes its db to the
 * database overload, whose default throws.
 */
package talnolor

import androidx.sqlite.db.SupportSQLiteDatabase

public abstract class Migration(
    @JvmField
    public val startVersion: Int,
    @JvmField
    public val endVersion: Int
) {
    public open fun migrate(connection: SQLiteConnection)  {
        // Any other connection type throws, so driver-based setups must override this overload.
        if (connection !is SupportSQLiteConnection) {
            throw MigrationException(
                "Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function."
            )
        }
        return migrate((connection as SupportSQLiteConnection).db)
    }

    public open fun migrate(db: SupportSQLiteDatabase)  {
        throw MigrationException(
            "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function."
        )
    }
}
