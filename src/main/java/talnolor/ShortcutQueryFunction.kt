/*
 * Runs one SQL query on a SQLite connection and turns every result row into a ShortcutCandidate.
 * The args are bound in order as text parameters. Columns are found by name once, before stepping
 * through the rows. systemId, type and key go through the constructor, while payload, registered,
 * priority and lastUsage are set on the object afterwards.
 */
package talnolor

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection

import de.talnolor.shortcuts.ShortcutCandidate
import de.talnolor.shortcuts.ShortcutType
import java.util.Date

class ShortcutQueryFunction(
    private val sql: String,
    private val args: List<String>,
) : (SQLiteConnection) -> List<ShortcutCandidate> {

    override fun invoke(_connection: SQLiteConnection): List<ShortcutCandidate> {
        val _stmt = _connection.prepare(sql)
        try {
            // SQLite parameter indices start at 1. With two args, the first binds to index 1 and
            // the second to index 2.
            var _argIndex = 1
            args.forEach { _item ->
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }

            // Columns are looked up by name, so the order of columns in the query does not matter.
            val _columnIndexOfSystemId = getColumnIndex(_stmt, "systemId")
            val _columnIndexOfType = getColumnIndex(_stmt, "type")
            val _columnIndexOfKey = getColumnIndex(_stmt, "key")
            val _columnIndexOfPayload = getColumnIndex(_stmt, "payload")
            val _columnIndexOfRegistered = getColumnIndex(_stmt, "registered")
            val _columnIndexOfPriority = getColumnIndex(_stmt, "priority")
            val _columnIndexOfLastUsage = getColumnIndex(_stmt, "lastUsage")
            val _result = mutableListOf<ShortcutCandidate>()
            while (_stmt.step()) {
                val _item_1: ShortcutCandidate
                val _tmpSystemId: String
                _tmpSystemId = _stmt.getText(_columnIndexOfSystemId)
                val _tmpType: ShortcutType
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfType)
                }
                _tmpType = ShortcutTypeConverter.stringToEnum(_tmp_2)
                val _tmpKey: String
                _tmpKey = _stmt.getText(_columnIndexOfKey)
                _item_1 = ShortcutCandidate(
                    systemId = _tmpSystemId,
                    type = _tmpType,
                    key = _tmpKey,
                )
                val _tmpPayload: String?
                if (_stmt.isNull(_columnIndexOfPayload)) {
                    _tmpPayload = null
                } else {
                    _tmpPayload = _stmt.getText(_columnIndexOfPayload)
                }
                _item_1.payload = _tmpPayload
                val _tmpRegistered: Boolean
                val _tmp_3: Int
                // The flag is stored as an integer, and any non-zero value reads as true. For
                // example, 1 gives true and 0 gives false.
                _tmp_3 = _stmt.getLong(_columnIndexOfRegistered).toInt()
                _tmpRegistered = _tmp_3 != 0
                _item_1.registered = _tmpRegistered
                val _tmpPriority: Int
                // The value is read as a 64-bit integer and narrowed with toInt, so values outside
                // the Int range wrap around.
                _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                _item_1.priority = _tmpPriority
                val _tmpLastUsage: Date?
                val _tmp_4: Long?
                if (_stmt.isNull(_columnIndexOfLastUsage)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getLong(_columnIndexOfLastUsage)
                }
                // The stored number is passed to Date as milliseconds since the epoch; for
                // example, 0 gives the epoch start. A NULL column leaves lastUsage null.
                _tmpLastUsage = _tmp_4?.let { Date(it) }
                _item_1.lastUsage = _tmpLastUsage
                _result.add(_item_1)
            }
            return _result
        } finally {
            // Closing in finally releases the prepared statement whether the loop finishes or
            // throws.
            _stmt.close()
        }

    }

}
