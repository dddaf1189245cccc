/*
 * Renames one favorite row by binding the name and id into a parameterized UPDATE on the given
 * connection.
 */
package talnolor

import kotlin.Unit

import androidx.sqlite.SQLiteConnection

class FavoriteNameUpdate(private val favoriteName: String, private val favoriteId: Int) : Function1<SQLiteConnection, Unit> {
    override fun invoke(db: SQLiteConnection) {
        db.prepare("UPDATE favorite SET name = ? WHERE id = ?").use { statement ->
            statement.bindText(1, favoriteName)
            statement.bindLong(2, favoriteId.toLong())
            // One step runs the update; an id with no matching row changes nothing.
            statement.step()
        }
    }
}
