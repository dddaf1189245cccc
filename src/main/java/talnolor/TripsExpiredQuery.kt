/*
 * Loads the trips whose validity ended before a cutoff, as a function over an SQLite connection.
 * invoke binds the cutoff, resolves each column position once and then builds one TripEntity per
 * row. SQL NULL in the optional columns becomes Kotlin null.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

import de.rendavia.mticket.peer.trip.TripEntity

class TripsExpiredQuery(
    val validThrough: Long
) : (SQLiteConnection) -> List<TripEntity> {
    override fun invoke(_connection: SQLiteConnection): List<TripEntity> {
        // The comparison is strict and NULL never matches. With validThrough 1000, a valid_to of
        // 999 is included, 1000 is not, and a trip without valid_to is left out. The newest
        // valid_from comes first, with ties ordered by later valid_to.
        val _sql = "SELECT * FROM trip WHERE valid_to < ? ORDER BY valid_from DESC, valid_to DESC"
        // use closes the statement after the rows are read, even if reading throws.
        return _connection.prepare(_sql).use { _stmt ->
            var _argIndex = 1
            // Bind positions start at 1.
            _stmt.bindLong(_argIndex, validThrough)
            // Columns are found by name, so the reads below do not depend on the table's column
            // order.
            val _columnIndexOfId = columnIndex(_stmt, "id")
            val _columnIndexOfName = columnIndex(_stmt, "name")
            val _columnIndexOfDescription = columnIndex(_stmt, "description")
            val _columnIndexOfValidFrom = columnIndex(_stmt, "valid_from")
            val _columnIndexOfValidTo = columnIndex(_stmt, "valid_to")
            val _columnIndexOfValidityText = columnIndex(_stmt, "validity_text")
            val _columnIndexOfTickets = columnIndex(_stmt, "tickets")
            val _result = mutableListOf<TripEntity>()
            // step returns false when no row is left, so a query with no matches yields an empty
            // list.
            while (_stmt.step()) {
                val _item: TripEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpValidFrom: Long?
                if (_stmt.isNull(_columnIndexOfValidFrom)) {
                    _tmpValidFrom = null
                } else {
                    _tmpValidFrom = _stmt.getLong(_columnIndexOfValidFrom)
                }
                val _tmpValidTo: Long?
                if (_stmt.isNull(_columnIndexOfValidTo)) {
                    _tmpValidTo = null
                } else {
                    _tmpValidTo = _stmt.getLong(_columnIndexOfValidTo)
                }
                val _tmpValidityText: String?
                if (_stmt.isNull(_columnIndexOfValidityText)) {
                    _tmpValidityText = null
                } else {
                    _tmpValidityText = _stmt.getText(_columnIndexOfValidityText)
                }
                val _tmpTickets: String
                // id, name and tickets are read without a NULL check, which matches their non-null
                // types.
                _tmpTickets = _stmt.getText(_columnIndexOfTickets)
                _item = TripEntity(
                    id = _tmpId,
                    name = _tmpName,
                    description = _tmpDescription,
                        validFrom = _tmpValidFrom,
                    validTo = _tmpValidTo,
                    validityText = _tmpValidityText,
                    tickets = _tmpTickets
                )
                _result.add(_item)
            }
            _result
        }
    }
}
