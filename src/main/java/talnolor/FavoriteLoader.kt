/*
 * Reads every row of the favorite table through an SQLiteConnection and turns each row into a
 * BaseFavoriteEntity, in the order the statement returns them. Column positions are looked up by
 * name once, before any row is read. Nullable columns are checked for SQL NULL before reading.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow

import de.rendavia.mticket.buyticket.favorite.BaseFavoriteEntity

class FavoriteLoader : (SQLiteConnection) -> List<BaseFavoriteEntity> {
	override operator fun invoke(_connection: SQLiteConnection): List<BaseFavoriteEntity> {
		// use closes the prepared statement when the block ends, including when a column lookup or
		// read throws.
		return _connection.prepare("SELECT * FROM favorite").use { st ->
			val indexId = getColumnIndexOrThrow(st, "id")
			val indexName = getColumnIndexOrThrow(st, "name")
			val indexProductIdentifier = getColumnIndexOrThrow(st, "product_identifier")
			val indexProdRef = getColumnIndexOrThrow(st, "product_ref")
			val indexProductPath = getColumnIndexOrThrow(st, "product_path")
			val indexFavSum = getColumnIndexOrThrow(st, "favorite_field_summary")
			val indexActType = getColumnIndexOrThrow(st, "next_action_type")
			val indexAction = getColumnIndexOrThrow(st, "next_action")
			val result = ArrayList<BaseFavoriteEntity>()
			// step returns false after the last row, so an empty table yields an empty list.
			while (st.step()) {
				// Read as a long and narrowed with toInt, which keeps only the low 32 bits.
				val id = st.getLong(indexId).toInt()
				// name and product_identifier are read without a null check, unlike the columns
				// below.
				val tmpName = st.getText(indexName)
				val tmpProductIdentifier = st.getText(indexProductIdentifier)
				// isNull is checked first so that a SQL NULL becomes Kotlin null rather than being
				// read as text.
				val tmpProdRef: String? = if (st.isNull(indexProdRef)) null else st.getText(
					indexProdRef
				)
				val tmpProdPath: String? = if (st.isNull(indexProductPath)) null else st.getText(
					indexProductPath
				)
				val tmpFavSum: String? = if (st.isNull(indexFavSum)) null else st.getText(indexFavSum)
				val tmpActType: String? = if (st.isNull(indexActType)) null else st.getText(
					indexActType
				)
				val tmpAction: String? = if (st.isNull(indexAction)) null else st.getText(indexAction)
				result.add(
					BaseFavoriteEntity(
						id,
						tmpName,
						tmpProductIdentifier,
						tmpProdRef,
						tmpProdPath,
						tmpFavSum,
						tmpActType,
						tmpAction
					)
				)
			}
			result
		}
	}
}
