/*
 * Binds the hash into a parameterized SELECT on the resource table, maps each row to a
 * ResourceEntity, and closes the statement in finally, even when binding or reading throws.
 */
package talnolor

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import de.rendavia.mticket.peer.resource.ResourceEntity

/**
 * Loads all resources stored under the given resource hash.
 */
internal class ResourceQuery(val hash: String) : (SQLiteConnection) -> List<ResourceEntity> {
    override fun invoke(_connection: SQLiteConnection): List<ResourceEntity> {
        val _sql =
            "SELECT * FROM resource WHERE resource_hash = ?"
        val _stmt = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            // Parameter indexes start at 1, so the hash binds to the single placeholder, and
            // because it is bound rather than concatenated, quotes in it cannot alter the SQL.
            _stmt.bindText(_argIndex, hash)
            // Column positions are looked up by name once, before stepping, so the loop reads by
            // index, and a missing column throws here.
            val _columnIndexOfIdentifier = getColumnIndexOrThrow(_stmt, "identifier")
            val _columnIndexOfHash = getColumnIndexOrThrow(_stmt, "hash")
            val _columnIndexOfMimeType = getColumnIndexOrThrow(_stmt, "mime_type")
            val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
            val _columnIndexOfResourceHash = getColumnIndexOrThrow(_stmt, "resource_hash")
            val _result: MutableList<ResourceEntity> = mutableListOf()
            // step returns true once per row, so no rows yields an empty list, not null.
            while (_stmt.step()) {
                val _item: ResourceEntity
                val _tmpIdentifier: String
                _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
                val _tmpHash: String
                _tmpHash = _stmt.getText(_columnIndexOfHash)
                val _tmpMimeType: String
                _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
                val _tmpSize: Int
                // The size is read as a Long and narrowed by toInt, which keeps only the low 32
                // bits.
                _tmpSize = _stmt.getLong(_columnIndexOfSize).toInt()
                val _tmpUrl: String?
                _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                val _tmpResourceHash: String
                _tmpResourceHash = _stmt.getText(_columnIndexOfResourceHash)
                _item = ResourceEntity(
                    _tmpIdentifier,
                    _tmpHash,
                    _tmpMimeType,
                    _tmpSize,
                    _tmpUrl,
                    _tmpResourceHash
                )
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
