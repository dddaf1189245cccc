/*
 * Loads every semester row whose semester_type matches the given value and maps each row into a
 * SemesterEntity. It runs on a raw SQLiteConnection statement that is closed in finally, whether
 * mapping succeeds or throws.
 */
package talnolor

import de.rendavia.mticket.model.semester.SemesterEntity
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

private class SemesterQuery(val semesterType: Int) : Function1<SQLiteConnection, List<SemesterEntity>> {
    override fun invoke(connection: SQLiteConnection): List<SemesterEntity> {
        val _stmt = connection.prepare("SELECT * FROM semester WHERE semester_type = ?")
        try {
            // SQLite parameter indices start at 1, so the single placeholder is bound at index 1.
            var _argIndex = 1
            _stmt.bindLong(_argIndex, semesterType.toLong())
            // Each lookup throws if the result set lacks that column, before any row is read.
            val _columnIndexOfSemesterId = getColumnIndexOrThrow(_stmt, "semester_id")
            val _columnIndexOfSemesterType = getColumnIndexOrThrow(_stmt, "semester_type")
            val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfBegin = getColumnIndexOrThrow(_stmt, "begin")
            val _columnIndexOfEnd = getColumnIndexOrThrow(_stmt, "end")
            val _result = mutableListOf<SemesterEntity>()
            // step returns false once rows run out; with no matching rows the loop is skipped and
            // an empty list is returned.
            while (_stmt.step()) {
                val _item: SemesterEntity
                val _tmpSemesterId: Int
                // Ids and types are read as 64-bit integers and narrowed with toInt, which keeps
                // only the low 32 bits.
                _tmpSemesterId = _stmt.getLong(_columnIndexOfSemesterId).toInt()
                val _tmpSemesterType: Int
                _tmpSemesterType = _stmt.getLong(_columnIndexOfSemesterType).toInt()
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpBegin: Long
                _tmpBegin = _stmt.getLong(_columnIndexOfBegin)
                val _tmpEnd: Long
                _tmpEnd = _stmt.getLong(_columnIndexOfEnd)
                _item =
                    SemesterEntity(
                        semesterId = _tmpSemesterId,
                        semesterType = _tmpSemesterType,
                        name = _tmpName,
                        begin = _tmpBegin,
                        end = _tmpEnd,
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
