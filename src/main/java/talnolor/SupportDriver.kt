/*
 * SqlDriver whose transaction opens a new connection from the factory's open helper and wraps it
 * for the block. It returns the block's result, and close shuts the helper.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

public class SupportDriver(
    val supportDriver: OpenHelperFactory
) : SqlDriver {

    override suspend fun <R> transaction(
        isWriter: Boolean,
        block: suspend (SQLiteConnection) -> R
    ): R {
        val db = supportDriver.openHelper

        val sql = SqlStatementFactory(
            db.openConnection()
        )

        // The block receives this wrapper and never touches the raw connection.
        val conn = SupportConnection(sql)

        return block.invoke(
            conn
        )
    }

    override fun close() {
        supportDriver.openHelper.close()
    }

}
