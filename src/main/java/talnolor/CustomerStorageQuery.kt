/*
 * Reads all rows of customer_storage into StorageEntity objects, with name as the identifier and
 * json_map as the value, and closes the statement in finally even when a read throws.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import de.rendavia.mticket.peer.storage.StorageEntity

class CustomerStorageQuery : Function1<SQLiteConnection, List<StorageEntity>> {

    override fun invoke(p0: SQLiteConnection): List<StorageEntity> {
        val _stmt = p0.prepare("SELECT * FROM customer_storage")
        try {
            val _result = mutableListOf<StorageEntity>()
            // Both indexes are resolved once before the loop, so each step reads its columns by
            // position.
            val _columnIndexOfIdentifier = ColumnIndexes.columnIndex(_stmt, "name")
            val _columnIndexOfValue = ColumnIndexes.columnIndex(_stmt, "json_map")
            while (_stmt.step()) {
                val _item: StorageEntity
                val _tmpIdentifier: String
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfIdentifier)
                _tmpIdentifier = _tmp
                val _tmpValue: String
                _tmpValue = _stmt.getText(_columnIndexOfValue)
                _item = StorageEntity(
                    _tmpIdentifier,
                    _tmpValue
                )
                _result.add(_item)
            }
            // An empty table gives an empty list, not null.
            return _result
        } finally {
            _stmt.close()
        }
    }

}
