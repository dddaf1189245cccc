/*
 * Looks up one trip row by id on a SQLite connection and maps it to a TripEntity, or to null when
 * no row matches. Column indexes are resolved by name before stepping, and the statement is
 * stepped once. The statement is closed in finally whether mapping succeeds or throws.
 */
package talnolor

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection

import de.rendavia.mticket.peer.trip.TripEntity

class TripByIdQuery(private val tripId: Long) : UnaryFunction<Any?, Any?> {

    // Returns the matching trip, or null when no row has the id
    override fun invoke(obj: Any?): Any? {
        // The argument must be a SQLiteConnection; anything else fails the cast.
        val connection = obj as SQLiteConnection
        // LIMIT 1 ensures at most one row is read even if ids were duplicated.
        val statement = connection.prepare("SELECT * FROM trip WHERE id = ? LIMIT 1")
        try {
            statement.bindLong(1, tripId)
            // Indexes are looked up by column name, so the mapping does not depend on the table's
            // column order.
            val columnIndex = getColumnIndex(statement, "id")
            val columnIndex2 = getColumnIndex(statement, "name")
            val columnIndex3 = getColumnIndex(statement, "description")
            val columnIndex4 = getColumnIndex(statement, "valid_from")
            val columnIndex5 = getColumnIndex(statement, "valid_to")
            val columnIndex6 = getColumnIndex(statement, "validity_text")
            val columnIndex7 = getColumnIndex(statement, "tickets")
            // step returns true only when a row is available; false means no trip has this id.
            val step = statement.step()
            val result: Any?
            if (step) {
                // id, name and tickets are read without null checks, while description,
                // validity_text and both validity bounds turn SQL NULL into Kotlin null.
                val j = statement.getLong(columnIndex)
                val text = statement.getText(columnIndex2)
                val text2 = if (statement.isNull(columnIndex3)) null else statement.getText(
                    columnIndex3
                )
                // The valid_from and valid_to bounds are read as nullable Long values.
                val onCacheEvictAction = if (statement.isNull(columnIndex4)) null else statement.getLong(
                    columnIndex4
                )
                val onCacheEvictAction2 = if (statement.isNull(columnIndex5)) null else statement.getLong(
                    columnIndex5
                )
                val text3 = if (statement.isNull(columnIndex6)) null else statement.getText(
                    columnIndex6
                )
                val text4 = statement.getText(columnIndex7)
                result = TripEntity(
                    j,
                    text,
                    text2,
                    onCacheEvictAction,
                    onCacheEvictAction2,
                    text3,
                    text4
                )
            } else {
                result = null
            }
            return result
        } finally {
            statement.close()
        }
    }
}
