/*
 * Runs a single-row lookup of a ShortcutCandidate by type and key on the SqlConnection passed in
 * as the argument, and returns the mapped entity or null when no row matches. The type goes
 * through ShortcutTypeConverter in both directions and the timestamp through converter.converters,
 * so stored text and numbers map back to enum and Instant values.
 */
package talnolor

import de.talnolor.shortcuts.ShortcutCandidate
import de.talnolor.shortcuts.ShortcutType

class FindShortcutCandidate(
    val type: ShortcutType,
    val key: String,
    val converter: ShortcutCandidateDao
) : UnaryFunction {

    override fun invoke(value: Any?): Any? {
        // The argument must be a SqlConnection; any other value makes this cast throw.
        val _connection = value as SqlConnection
        val _sql = "SELECT * FROM ShortcutCandidate WHERE type = ? AND `key` = ?"
        val _stmt = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            val type = ShortcutTypeConverter.enumToString(type)
            // If the converter yields null, NULL is bound, and in SQL an equality test against
            // NULL never matches, so the result is then null.
            if (type == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, type)
            }
            _argIndex = 2
            _stmt.bindText(_argIndex, key)
            // Column positions are looked up by name, so a missing column throws before any row is
            // read.
            val _columnIndexOfSystemId = ColumnIndexes.getColumnIndexOrThrow(_stmt, "systemId")
            val _columnIndexOfType = ColumnIndexes.getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfKey = ColumnIndexes.getColumnIndexOrThrow(_stmt, "key")
            val _columnIndexOfPayload = ColumnIndexes.getColumnIndexOrThrow(_stmt, "payload")
            val _columnIndexOfRegistered = ColumnIndexes.getColumnIndexOrThrow(_stmt, "registered")
            val _columnIndexOfPriority = ColumnIndexes.getColumnIndexOrThrow(_stmt, "priority")
            val _columnIndexOfLastUsage = ColumnIndexes.getColumnIndexOrThrow(_stmt, "lastUsage")
            val _result: ShortcutCandidate?
            if (_stmt.step()) {
                val _tmpSystemId: String
                _tmpSystemId = _stmt.getText(_columnIndexOfSystemId)
                val _tmpType: ShortcutType
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfType)
                }
                _tmpType = ShortcutTypeConverter.stringToEnum(_tmp)
                val _tmpKey: String
                _tmpKey = _stmt.getText(_columnIndexOfKey)
                // Only systemId, type and key go through the constructor; payload, registered,
                // priority and lastUsage are set on the object afterwards.
                _result = ShortcutCandidate(_tmpSystemId, _tmpType, _tmpKey)
                val _tmpPayload: String?
                if (_stmt.isNull(_columnIndexOfPayload)) {
                    _tmpPayload = null
                } else {
                    _tmpPayload = _stmt.getText(_columnIndexOfPayload)
                }
                _result.payload = _tmpPayload
                val _tmpRegistered: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfRegistered).toInt()
                // registered is stored as an integer; any nonzero value, such as 1 or 2, reads as
                // true.
                _tmpRegistered = _tmp_1 != 0
                _result.registered = _tmpRegistered
                val _tmpPriority: Int
                _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                _result.priority = _tmpPriority
                val _tmpLastUsage: Instant?
                val _tmp_2: Long?
                if (_stmt.isNull(_columnIndexOfLastUsage)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfLastUsage)
                }
                _tmpLastUsage = converter.converters.dateFromTimestamp(_tmp_2)
                _result.lastUsage = _tmpLastUsage
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
