/*
 * Moves favorites from the SQLite table favorite into a FavoriteRepository. A cursor reads the
 * rows in order, mapCursorToFavorite turns each one into a Favorite, and the Favorite is inserted.
 * The table is dropped once the loop ends.
 */
package talnolor

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

class SqliteFavoriteMigration(
    private val db: SQLiteDatabase,
    private val repository: FavoriteRepository,
) {
    /**
     * Copies all favorites of the SQLite table into the repository and drops the table afterwards.
     * Rows that cannot be copied are logged and skipped.
     */
    suspend fun migrateFavorites() {
        try {
            // use closes the cursor even when an exception escapes, and before the table is
            // dropped.
            db.query("favorite", null, null, null, null, null, null).use { cs ->
            while (cs.moveToNext()) {
                // The per-row catch also covers missing columns and failed decoding inside
                // mapCursorToFavorite, so one bad row does not stop the rest.
                try {
                    repository.insert(mapCursorToFavorite(cs))
                } catch (e: Throwable) {
                    Logger.w("SQLiteToFavoriteMigration", "failed to retrieve data from row -> row skipped", e)
                }
            }
            }
            // Runs after the loop even when some or all rows were skipped.
            db.execSQL("DROP TABLE IF EXISTS favorite")
        } catch (e: SQLiteException) {
            // The table is kept when it cannot be read or dropped.
        }
    }

    companion object {
        @JvmStatic
        fun mapCursorToFavorite(cursor: Cursor): Favorite {
            val favorite = Favorite().apply {
                favoriteId = cursor.getInt(cursor.getColumnIndexOrThrow("favorite_id"))
                favoriteName = cursor.getString(cursor.getColumnIndexOrThrow("favorite_name"))
                productIdentifier = JsonUtils.gson.f(
                    ProductIdentifier::class.java,
                    cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            "favorite_product_identifier",
                        ),
                    ),
                ) as ProductIdentifier
                productRef = cursor.getString(cursor.getColumnIndexOrThrow("product_ref"))
                productPath = cursor.getString(cursor.getColumnIndexOrThrow("product_path"))
                favoriteFieldSummary = cursor.getString(cursor.getColumnIndexOrThrow("favorite_field_summary"))
                ticketAction = JsonUtils.gson.f(
                    Connection2::class.java,
                    cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            "next_action",
                        ),
                    ),
                ) as Connection2
            }

            return favorite
        }
    }
}
