/*
 * Loads one row of the top_seller table by id and maps it to a BaseTopSellerEntity, or returns
 * null when no row has that id. The query is prepared on the given connection, the id is bound to
 * its single parameter, column positions are looked up by name and at most one row is stepped. The
 * statement is closed in every case, including when a read throws.
 */
package talnolor

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.rendavia.mticket.model.product.BaseTopSellerEntity

internal class TopSellerLoader(private val topSellerId: Int) :
    Function1<SQLiteConnection, BaseTopSellerEntity?> {
    override fun invoke(_connection: SQLiteConnection): BaseTopSellerEntity? {
        val _sql: String = "SELECT * FROM top_seller WHERE id = ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // Parameter indexes start at 1, and the Int id is widened to Long for binding.
            _stmt.bindLong(_argIndex, topSellerId.toLong())
            // Columns are looked up by name, so the mapping does not rely on the column order that
            // SELECT * returns.
            val _cursorIndexOfId: Int = getColumnIndex(_stmt, "id")
            val _cursorIndexOfName: Int = getColumnIndex(_stmt, "name")
            val _cursorIndexOfProductIdentifier: Int =
                getColumnIndex(_stmt, "product_identifier")
            val _cursorIndexOfDescription: Int =
                getColumnIndex(_stmt, "description")
            val _cursorIndexOfParameter: Int = getColumnIndex(_stmt, "parameter")
            val _cursorIndexOfParameterHash: Int =
                getColumnIndex(_stmt, "parameter_hash")
            val _cursorIndexOfWeight: Int = getColumnIndex(_stmt, "weight")
            val _cursorIndexOfNextActionType: Int =
                getColumnIndex(_stmt, "next_action_type")
            val _cursorIndexOfNextAction: Int =
                getColumnIndex(_stmt, "next_action")
            val _result: BaseTopSellerEntity?
            if (_stmt.step()) {
                // The value is read as a Long and narrowed to Int.
                val _tmpId: Int = _stmt.getLong(_cursorIndexOfId).toInt()
                val _tmpName: String = _stmt.getText(_cursorIndexOfName)
                val _tmpProductIdentifier: String =
                    _stmt.getText(_cursorIndexOfProductIdentifier)
                val _tmpDescription: String?
                if (_stmt.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
                }
                val _tmpParameter: String = _stmt.getText(_cursorIndexOfParameter)
                val _tmpParameterHash: String = _stmt.getText(_cursorIndexOfParameterHash)
                // weight is read as text, not as a number.
                val _tmpWeight: String = _stmt.getText(_cursorIndexOfWeight)
                val _tmpNextActionType: String = _stmt.getText(_cursorIndexOfNextActionType)
                val _tmpNextAction: String = _stmt.getText(_cursorIndexOfNextAction)
                _result =
                    BaseTopSellerEntity(_tmpId, _tmpName, _tmpProductIdentifier, _tmpDescription, _tmpParameter, _tmpParameterHash, _tmpWeight, _tmpNextActionType, _tmpNextAction)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
