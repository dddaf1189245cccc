/*
 * Deletes the favorite row whose id equals favoriteId, using the SQLiteConnection passed as its
 * argument.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import kotlin.Unit

class FavoriteDeleter(
    private val favoriteId: Int,
) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override operator fun invoke(p0: Any?) {
        val db = p0 as SQLiteConnection
        val statement = db.prepare("DELETE FROM favorite WHERE id = ?")
        try {
            statement.bindLong(1, favoriteId.toLong())
            statement.step()
        } finally {
            statement.close()
        }
    }
}
