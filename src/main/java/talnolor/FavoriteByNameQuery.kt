/*
 * Looks up the favorite row whose name equals the given text and turns it into a
 * BaseFavoriteEntity, or returns null when none matches. invoke expects a SQLiteConnection. It
 * prepares one statement, binds the name, resolves column indexes by name, steps once and closes
 * the statement on every exit.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow

import de.rendavia.mticket.buyticket.favorite.BaseFavoriteEntity

class FavoriteByNameQuery(
    private val name: String,
) : UnaryFunction<Any?, Any?> {

    override fun invoke(sqlConnection: Any?): Any? {
        // LIMIT 1 keeps at most one row when several rows share the name. With no ORDER BY, the
        // query does not fix which of them comes back.
        val statement = (sqlConnection as SQLiteConnection).prepare("SELECT * FROM favorite WHERE name = ? LIMIT 1")
        try {
            statement.bindText(1, name)
            // Each lookup throws when the column is missing from the result, before any row is
            // read.
            val columnIndexOrThrow = getColumnIndexOrThrow(statement, "id")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "name")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "product_identifier")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "product_ref")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(statement, "product_path")
            val columnIndexOrThrow6 = getColumnIndexOrThrow(statement, "favorite_field_summary")
            val columnIndexOrThrow7 = getColumnIndexOrThrow(statement, "next_action_type")
            val columnIndexOrThrow8 = getColumnIndexOrThrow(statement, "next_action")
            // step() returns false when no row matched. id, name and product_identifier are read
            // without null checks, and id is narrowed from Long to Int. The other five columns map
            // SQL NULL to null.
            return if (statement.step()) {
                BaseFavoriteEntity(
                    statement.getLong(columnIndexOrThrow).toInt(),
                    statement.getText(columnIndexOrThrow2),
                    statement.getText(columnIndexOrThrow3),
                    if (statement.isNull(columnIndexOrThrow4)) null else statement.getText(columnIndexOrThrow4),
                    if (statement.isNull(columnIndexOrThrow5)) null else statement.getText(columnIndexOrThrow5),
                    if (statement.isNull(columnIndexOrThrow6)) null else statement.getText(columnIndexOrThrow6),
                    if (statement.isNull(columnIndexOrThrow7)) null else statement.getText(columnIndexOrThrow7),
                    if (statement.isNull(columnIndexOrThrow8)) null else statement.getText(columnIndexOrThrow8),
                )
            } else {
                null
            }
        } finally {
            // Runs on both return paths and also when binding or a column lookup throws.
            statement.close()
        }
    }
}
