/*
 * Runs one of three jobs chosen by id when invoked. Id 0 passes a SearchAction's own action to its
 * submit and returns Unit. Id 1 reads every row of the holidays table into HolidayEntity objects,
 * and any other id reads every row of semester into SemesterEntity objects. Both queries take an
 * SQLiteConnection, look up each column's index once before stepping, build one entity per row,
 * and close the statement in finally, so it is released even when reading throws. An empty table
 * gives an empty list.
 */
package talnolor

import de.rendavia.mticket.model.manifest.HolidayEntity
import de.rendavia.mticket.model.semester.SemesterEntity

class EntityLoader(
    val id: Int
) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        // The id is fixed at construction, so one instance always does the same job; every id
        // other than 0 and 1 falls to the semester query.
        return when (id) {
            0 -> {
                (input as SearchActionRepository.SearchAction).also { it.submit(it.action) }
                Unit
            }
            1 -> {
                val connection = input as SQLiteConnection
                val _stmt = connection.prepare("SELECT * FROM holidays")
                try {
                    val _columnIndexOfId = ColumnIndexes.indexOf(_stmt, "id")
                    val _columnIndexOfTimestamp = ColumnIndexes.indexOf(_stmt, "timestamp")
                    val _result = mutableListOf<HolidayEntity>()
                    while (_stmt.step()) {
                        val _item: HolidayEntity
                        val _tmpId: Int
                        // The column is read with getLong, and toInt keeps only the low 32 bits of
                        // a larger stored value.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                        _item = HolidayEntity(_tmpId,_tmpTimestamp)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                val connection = input as SQLiteConnection
                val _stmt = connection.prepare("SELECT * FROM semester")
                try {
                    val _columnIndexOfSemesterId = ColumnIndexes.indexOf(_stmt, "semester_id")
                    val _columnIndexOfSemesterType = ColumnIndexes.indexOf(_stmt, "semester_type")
                    val _columnIndexOfName = ColumnIndexes.indexOf(_stmt, "name")
                    val _columnIndexOfBegin = ColumnIndexes.indexOf(_stmt, "begin")
                    val _columnIndexOfEnd = ColumnIndexes.indexOf(_stmt, "end")
                    val _result = mutableListOf<SemesterEntity>()
                    while (_stmt.step()) {
                        val _item: SemesterEntity
                        val _tmpSemesterId: Int
                        _tmpSemesterId = _stmt.getLong(_columnIndexOfSemesterId).toInt()
                        val _tmpSemesterType: Int
                        _tmpSemesterType = _stmt.getLong(_columnIndexOfSemesterType).toInt()
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpBegin: Long
                        _tmpBegin = _stmt.getLong(_columnIndexOfBegin)
                        val _tmpEnd: Long
                        _tmpEnd = _stmt.getLong(_columnIndexOfEnd)
                        _item = SemesterEntity(_tmpSemesterId,_tmpSemesterType,_tmpName,_tmpBegin,_tmpEnd)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
