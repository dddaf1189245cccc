/*
 * Reads every row of the ticket_meta table into TicketMetaEntity objects, newest purchase first.
 * It runs one query on the given SQLite connection and resolves each column's index by name once.
 * It then steps through the rows, converting each column to the Kotlin type the constructor
 * expects: nullable columns are checked with isNull before they are read, and integer flag columns
 * become Booleans. The statement is closed in a finally block whether mapping finishes or throws,
 * and the caller receives the collected list.
 */
package talnolor

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import de.rendavia.mticket.peer.ticket.TicketMetaEntity

/**
 * Used as a function value: calling it with a connection returns the mapped rows; every item it
 * adds is built non-null even though the element type allows null.
 */
private class TicketMetaLoader2 : (SQLiteConnection) -> List<TicketMetaEntity?> {
    override fun invoke(_connection: SQLiteConnection): List<TicketMetaEntity?> {
        // Descending purchase_timestamp puts the most recent purchase first; rows with equal
        // timestamps have no order fixed by this query.
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM ticket_meta ORDER BY purchase_timestamp DESC")
        try {
            // Indices are looked up by name, so the mapping does not depend on the table's column
            // order; a missing column throws before any row is read.
            val _cursorIndexOfMetaId: Int = getColumnIndexOrThrow(_stmt, "meta_id")
            val _cursorIndexOfPurchaseId: Int = getColumnIndexOrThrow(_stmt, "purchase_id")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _cursorIndexOfAnonymous: Int = getColumnIndexOrThrow(_stmt, "anonymous")
            val _cursorIndexOfCustomerCode: Int = getColumnIndexOrThrow(_stmt, "customer_code")
            val _cursorIndexOfValidityBegin: Int = getColumnIndexOrThrow(_stmt, "validity_begin")
            val _cursorIndexOfValidityEnd: Int = getColumnIndexOrThrow(_stmt, "validity_end")
            val _cursorIndexOfDisplayValidityEnd: Int = getColumnIndexOrThrow(_stmt, "display_validity_end")
            val _cursorIndexOfDisplayTicketTemplateEnd: Int = getColumnIndexOrThrow(_stmt, "display_ticket_template_end")
            val _cursorIndexOfValidDateTime: Int = getColumnIndexOrThrow(_stmt, "valid_date_time")
            val _cursorIndexOfPurchaseTimestamp: Int = getColumnIndexOrThrow(_stmt, "purchase_timestamp")
            val _cursorIndexOfDistributionMethod: Int = getColumnIndexOrThrow(_stmt, "distribution_method")
            val _cursorIndexOfNextActions: Int = getColumnIndexOrThrow(_stmt, "next_actions")
            val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
            val _cursorIndexOfVat: Int = getColumnIndexOrThrow(_stmt, "vat")
            val _cursorIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
            val _cursorIndexOfDeviceIdentifier: Int = getColumnIndexOrThrow(_stmt, "device_identifier")
            val _cursorIndexOfActivation: Int = getColumnIndexOrThrow(_stmt, "activation")
            val _cursorIndexOfReturnTripValidityBegin: Int = getColumnIndexOrThrow(_stmt, "return_trip_validity_begin")
            val _cursorIndexOfReturnTripValidityEnd: Int = getColumnIndexOrThrow(_stmt, "return_trip_validity_end")
            val _cursorIndexOfHasTemplate: Int = getColumnIndexOrThrow(_stmt, "has_template")
            val _cursorIndexOfLoading: Int = getColumnIndexOrThrow(_stmt, "loading")
            val _cursorIndexOfDownloadError: Int = getColumnIndexOrThrow(_stmt, "download_error")
            val _cursorIndexOfTicketSecurityEnabled: Int = getColumnIndexOrThrow(_stmt, "ticket_security_enabled")
            val _cursorIndexOfTicketSecurityFallback: Int = getColumnIndexOrThrow(_stmt, "ticket_security_fallback")
            // Collects one entity per row in query order.
            val _result: MutableList<TicketMetaEntity?> = mutableListOf()
            // step() moves to the next row and returns false once no rows remain, so an empty
            // table yields an empty list.
            while (_stmt.step()) {
                val _item: TicketMetaEntity
                val _tmpMetaId: String
                // Required text columns are read directly with no isNull check, matching the
                // non-null String parameters.
                _tmpMetaId = _stmt.getText(_cursorIndexOfMetaId)
                val _tmpPurchaseId: String
                _tmpPurchaseId = _stmt.getText(_cursorIndexOfPurchaseId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                val _tmpDescription: String?
                if (_stmt.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
                }
                val _tmpAnonymous: Boolean
                val _tmp: Int
                // The flag is stored as an integer and narrowed to Int before the test: 1 or 2
                // read as true, 0 as false, and a stored 4294967296 narrows to 0 and reads as
                // false.
                _tmp = _stmt.getLong(_cursorIndexOfAnonymous).toInt()
                _tmpAnonymous = _tmp != 0
                val _tmpCustomerCode: String
                _tmpCustomerCode = _stmt.getText(_cursorIndexOfCustomerCode)
                val _tmpValidityBegin: Long
                // These Long columns are passed to the entity unchanged, with no unit conversion
                // here.
                _tmpValidityBegin = _stmt.getLong(_cursorIndexOfValidityBegin)
                val _tmpValidityEnd: Long
                _tmpValidityEnd = _stmt.getLong(_cursorIndexOfValidityEnd)
                val _tmpDisplayValidityEnd: Long
                _tmpDisplayValidityEnd = _stmt.getLong(_cursorIndexOfDisplayValidityEnd)
                val _tmpDisplayTicketTemplateEnd: Long
                _tmpDisplayTicketTemplateEnd = _stmt.getLong(_cursorIndexOfDisplayTicketTemplateEnd)
                val _tmpValidDateTime: String?
                if (_stmt.isNull(_cursorIndexOfValidDateTime)) {
                    _tmpValidDateTime = null
                } else {
                    _tmpValidDateTime = _stmt.getText(_cursorIndexOfValidDateTime)
                }
                val _tmpPurchaseTimestamp: Long
                _tmpPurchaseTimestamp = _stmt.getLong(_cursorIndexOfPurchaseTimestamp)
                val _tmpDistributionMethod: String
                _tmpDistributionMethod = _stmt.getText(_cursorIndexOfDistributionMethod)
                val _tmpNextActions: String
                _tmpNextActions = _stmt.getText(_cursorIndexOfNextActions)
                val _tmpPrice: String?
                if (_stmt.isNull(_cursorIndexOfPrice)) {
                    _tmpPrice = null
                } else {
                    _tmpPrice = _stmt.getText(_cursorIndexOfPrice)
                }
                val _tmpVat: String?
                if (_stmt.isNull(_cursorIndexOfVat)) {
                    _tmpVat = null
                } else {
                    _tmpVat = _stmt.getText(_cursorIndexOfVat)
                }
                val _tmpCurrency: String?
                if (_stmt.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency = null
                } else {
                    _tmpCurrency = _stmt.getText(_cursorIndexOfCurrency)
                }
                val _tmpDeviceIdentifier: String?
                if (_stmt.isNull(_cursorIndexOfDeviceIdentifier)) {
                    _tmpDeviceIdentifier = null
                } else {
                    _tmpDeviceIdentifier = _stmt.getText(_cursorIndexOfDeviceIdentifier)
                }
                val _tmpActivation: String
                _tmpActivation = _stmt.getText(_cursorIndexOfActivation)
                // getLong cannot return null, so the isNull check is what lets an SQL NULL reach
                // the entity as a null return-trip value.
                val _tmpReturnTripValidityBegin: Long?
                if (_stmt.isNull(_cursorIndexOfReturnTripValidityBegin)) {
                    _tmpReturnTripValidityBegin = null
                } else {
                    _tmpReturnTripValidityBegin = _stmt.getLong(_cursorIndexOfReturnTripValidityBegin)
                }
                val _tmpReturnTripValidityEnd: Long?
                if (_stmt.isNull(_cursorIndexOfReturnTripValidityEnd)) {
                    _tmpReturnTripValidityEnd = null
                } else {
                    _tmpReturnTripValidityEnd = _stmt.getLong(_cursorIndexOfReturnTripValidityEnd)
                }
                val _tmpHasTemplate: Boolean
                val _tmp_1: Int
                // The same narrow-then-non-zero rule as for anonymous applies to each remaining
                // flag column.
                _tmp_1 = _stmt.getLong(_cursorIndexOfHasTemplate).toInt()
                _tmpHasTemplate = _tmp_1 != 0
                val _tmpLoading: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_cursorIndexOfLoading).toInt()
                _tmpLoading = _tmp_2 != 0
                val _tmpDownloadError: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_cursorIndexOfDownloadError).toInt()
                _tmpDownloadError = _tmp_3 != 0
                val _tmpTicketSecurityEnabled: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_cursorIndexOfTicketSecurityEnabled).toInt()
                _tmpTicketSecurityEnabled = _tmp_4 != 0
                val _tmpTicketSecurityFallback: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_cursorIndexOfTicketSecurityFallback).toInt()
                _tmpTicketSecurityFallback = _tmp_5 != 0
                // Arguments are positional and must follow the constructor's parameter order;
                // swapping two values of the same type, such as two Longs, would still compile.
                _item =
                    TicketMetaEntity(_tmpMetaId,_tmpPurchaseId,_tmpTitle,_tmpDescription,_tmpAnonymous,_tmpCustomerCode,_tmpValidityBegin,_tmpValidityEnd,_tmpDisplayValidityEnd,_tmpDisplayTicketTemplateEnd,_tmpValidDateTime,_tmpPurchaseTimestamp,_tmpDistributionMethod,_tmpNextActions,_tmpPrice,_tmpVat,_tmpCurrency,_tmpDeviceIdentifier,_tmpActivation,_tmpReturnTripValidityBegin,_tmpReturnTripValidityEnd,_tmpHasTemplate,_tmpLoading,_tmpDownloadError,_tmpTicketSecurityEnabled,_tmpTicketSecurityFallback)
                _result.add(_item)
            }
            // Returning inside try still runs the finally block, so the statement is closed after
            // the list is built.
            return _result
        } finally {
            // Releases the prepared statement even when a column lookup or read throws; the
            // connection itself is left open for the caller.
            _stmt.close()
        }
    }
}
