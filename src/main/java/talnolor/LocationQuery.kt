/*
 * Loads every row of the location table, newest time first, into BaseLocationEntity objects.
 * Column positions are looked up once by name, and then each row is read by position while the
 * statement steps.
 */
package talnolor

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import de.rendavia.mticket.model.location.BaseLocationEntity

class LocationQuery : Function1<SQLiteConnection, List<BaseLocationEntity?>> {
    override fun invoke(connection: SQLiteConnection): List<BaseLocationEntity?> {
        val statement = connection.prepare("SELECT * FROM location ORDER BY time DESC")
        try {
            // Throws if the result set lacks the named column, before any row is read.
            val idColumn = getColumnIndexOrThrow(statement, "id")
            val typeColumn = getColumnIndexOrThrow(statement, "type")
            val nameColumn = getColumnIndexOrThrow(statement, "name")
            val regionColumn = getColumnIndexOrThrow(statement, "region")
            val completeNameColumn = getColumnIndexOrThrow(statement, "complete_name")
            val latColumn = getColumnIndexOrThrow(statement, "lat")
            val lonColumn = getColumnIndexOrThrow(statement, "lon")
            val timeColumn = getColumnIndexOrThrow(statement, "time")
            // Stays empty and is returned as is when the table has no rows.
            val result = ArrayList<BaseLocationEntity>()
            while (statement.step()) {
                // Region is the only column checked for SQL NULL. Type is narrowed from Long to
                // Int, and lat and lon from Double to Float.
                val item = BaseLocationEntity(
                    statement.getText(idColumn),
                    statement.getLong(typeColumn).toInt(),
                    statement.getText(nameColumn),
                    if (statement.isNull(regionColumn)) null else statement.getText(regionColumn),
                    statement.getText(completeNameColumn),
                    statement.getDouble(latColumn).toFloat(),
                    statement.getDouble(lonColumn).toFloat(),
                    statement.getLong(timeColumn)
                )
                result.add(item)
            }
            return result
        } finally {
            // Runs on success and on any throw from a lookup or a read, so the prepared statement
            // is always released.
            statement.close()
        }
    }
}
