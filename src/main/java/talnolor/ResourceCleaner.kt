/*
 * Deletes every row of the resource table, closing the statement even when stepping throws.
 */
package talnolor

import kotlin.Unit

import androidx.sqlite.SQLiteConnection

class ResourceCleaner : UnaryFunction<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        val prepared = connection.prepare("DELETE FROM resource")
        try {
            prepared.step()
        } finally {
            prepared.close()
        }
    }
}
