/*
 * Loads every row of the ticket_meta table through a raw SQLite connection and returns them as a
 * list of TicketMetaEntity. The caller passes the connection as the single untyped argument. The
 * function prepares one statement and resolves all 26 column positions by name. It then steps
 * through the result set, turning integer flags into booleans and NULL cells into Kotlin nulls
 * before building each entity by position. Once prepared, the statement is closed whether reading
 * finishes or throws.
 */
package talnolor

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection

import de.rendavia.mticket.peer.ticket.TicketMetaEntity

/**
 * Exposes the query as a stateless one-argument function, so one instance can serve any number of
 * calls.
 */
class TicketMetaQuery2 : UnaryFunction {
    override fun invoke(input: Any?): Any? {
        // The input must be an SQLiteConnection; anything else fails here with a ClassCastException
        // before any statement is prepared.
        val connection = input as SQLiteConnection
        // SELECT * has no WHERE or ORDER BY, so every row is read and the list order is whatever
        // SQLite yields.
        val _stmt = connection.prepare("SELECT * FROM ticket_meta")
        try {
            // Indices are resolved by name once, before the loop, so the code does not depend on
            // the table's physical column order and every row reuses the same 26 positions.
            val _columnIndexOfMetaId = getColumnIndex(_stmt, "meta_id")
            val _columnIndexOfPurchaseId = getColumnIndex(_stmt, "purchase_id")
            val _columnIndexOfTitle = getColumnIndex(_stmt, "title")
            val _columnIndexOfDescription = getColumnIndex(_stmt, "description")
            val _columnIndexOfAnonymous = getColumnIndex(_stmt, "anonymous")
            val _columnIndexOfCustomerCode = getColumnIndex(_stmt, "customer_code")
            val _columnIndexOfValidityBegin = getColumnIndex(_stmt, "validity_begin")
            val _columnIndexOfValidityEnd = getColumnIndex(_stmt, "validity_end")
            val _columnIndexOfDisplayValidityEnd = getColumnIndex(_stmt, "display_validity_end")
            val _columnIndexOfDisplayTicketTemplateEnd = getColumnIndex(_stmt, "display_ticket_template_end")
            val _columnIndexOfValidDateTime = getColumnIndex(_stmt, "valid_date_time")
            val _columnIndexOfPurchaseTimestamp = getColumnIndex(_stmt, "purchase_timestamp")
            val _columnIndexOfDistributionMethod = getColumnIndex(_stmt, "distribution_method")
            val _columnIndexOfNextActions = getColumnIndex(_stmt, "next_actions")
            val _columnIndexOfPrice = getColumnIndex(_stmt, "price")
            val _columnIndexOfVat = getColumnIndex(_stmt, "vat")
            val _columnIndexOfCurrency = getColumnIndex(_stmt, "currency")
            val _columnIndexOfDeviceIdentifier = getColumnIndex(_stmt, "device_identifier")
            val _columnIndexOfActivation = getColumnIndex(_stmt, "activation")
            val _columnIndexOfReturnTripValidityBegin = getColumnIndex(_stmt, "return_trip_validity_begin")
            val _columnIndexOfReturnTripValidityEnd = getColumnIndex(_stmt, "return_trip_validity_end")
            val _columnIndexOfHasTemplate = getColumnIndex(_stmt, "has_template")
            val _columnIndexOfLoading = getColumnIndex(_stmt, "loading")
            val _columnIndexOfDownloadError = getColumnIndex(_stmt, "download_error")
            val _columnIndexOfTicketSecurityEnabled = getColumnIndex(_stmt, "ticket_security_enabled")
            val _columnIndexOfTicketSecurityFallback = getColumnIndex(_stmt, "ticket_security_fallback")
            // An empty table leaves this list empty; the function never returns null.
            val _result = ArrayList<TicketMetaEntity>()
            // step() advances one row and returns false after the last one, which ends the loop;
            // each pass builds a fresh entity.
            while (_stmt.step()) {
                val _item: TicketMetaEntity
                val _tmpMetaId: String
                // Non-null String fields such as this one are read directly with no isNull check,
                // unlike description, price and the other optional columns.
                _tmpMetaId = _stmt.getText(_columnIndexOfMetaId)
                val _tmpPurchaseId: String
                _tmpPurchaseId = _stmt.getText(_columnIndexOfPurchaseId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpAnonymous: Boolean
                // This scratch Int is reused for all five flag columns; each flag reads it right
                // after it is assigned, so no value carries over between them.
                var _tmp: Int
                // Flags are stored as integers, and any non-zero value counts as true: 0 gives
                // false, while 1 or 2 give true. toInt keeps only the low 32 bits, so a stored
                // 4294967296 becomes 0 and reads as false.
                _tmp = _stmt.getLong(_columnIndexOfAnonymous).toInt()
                _tmpAnonymous = _tmp != 0
                val _tmpCustomerCode: String
                _tmpCustomerCode = _stmt.getText(_columnIndexOfCustomerCode)
                val _tmpValidityBegin: Long
                _tmpValidityBegin = _stmt.getLong(_columnIndexOfValidityBegin)
                val _tmpValidityEnd: Long
                _tmpValidityEnd = _stmt.getLong(_columnIndexOfValidityEnd)
                val _tmpDisplayValidityEnd: Long
                _tmpDisplayValidityEnd = _stmt.getLong(_columnIndexOfDisplayValidityEnd)
                val _tmpDisplayTicketTemplateEnd: Long
                _tmpDisplayTicketTemplateEnd = _stmt.getLong(_columnIndexOfDisplayTicketTemplateEnd)
                val _tmpValidDateTime: String?
                if (_stmt.isNull(_columnIndexOfValidDateTime)) {
                    _tmpValidDateTime = null
                } else {
                    _tmpValidDateTime = _stmt.getText(_columnIndexOfValidDateTime)
                }
                val _tmpPurchaseTimestamp: Long
                _tmpPurchaseTimestamp = _stmt.getLong(_columnIndexOfPurchaseTimestamp)
                val _tmpDistributionMethod: String
                _tmpDistributionMethod = _stmt.getText(_columnIndexOfDistributionMethod)
                val _tmpNextActions: String
                _tmpNextActions = _stmt.getText(_columnIndexOfNextActions)
                val _tmpPrice: String?
                if (_stmt.isNull(_columnIndexOfPrice)) {
                    _tmpPrice = null
                } else {
                    _tmpPrice = _stmt.getText(_columnIndexOfPrice)
                }
                val _tmpVat: String?
                if (_stmt.isNull(_columnIndexOfVat)) {
                    _tmpVat = null
                } else {
                    _tmpVat = _stmt.getText(_columnIndexOfVat)
                }
                val _tmpCurrency: String?
                if (_stmt.isNull(_columnIndexOfCurrency)) {
                    _tmpCurrency = null
                } else {
                    _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                }
                val _tmpDeviceIdentifier: String?
                if (_stmt.isNull(_columnIndexOfDeviceIdentifier)) {
                    _tmpDeviceIdentifier = null
                } else {
                    _tmpDeviceIdentifier = _stmt.getText(_columnIndexOfDeviceIdentifier)
                }
                val _tmpActivation: String
                _tmpActivation = _stmt.getText(_columnIndexOfActivation)
                // The return-trip bounds are nullable, so the isNull check keeps an absent bound
                // as null rather than a number read from a NULL cell.
                val _tmpReturnTripValidityBegin: Long?
                if (_stmt.isNull(_columnIndexOfReturnTripValidityBegin)) {
                    _tmpReturnTripValidityBegin = null
                } else {
                    _tmpReturnTripValidityBegin = _stmt.getLong(_columnIndexOfReturnTripValidityBegin)
                }
                val _tmpReturnTripValidityEnd: Long?
                if (_stmt.isNull(_columnIndexOfReturnTripValidityEnd)) {
                    _tmpReturnTripValidityEnd = null
                } else {
                    _tmpReturnTripValidityEnd = _stmt.getLong(_columnIndexOfReturnTripValidityEnd)
                }
                // The remaining four flags follow the same non-zero-is-true rule as anonymous.
                val _tmpHasTemplate: Boolean
                _tmp = _stmt.getLong(_columnIndexOfHasTemplate).toInt()
                _tmpHasTemplate = _tmp != 0
                val _tmpLoading: Boolean
                _tmp = _stmt.getLong(_columnIndexOfLoading).toInt()
                _tmpLoading = _tmp != 0
                val _tmpDownloadError: Boolean
                _tmp = _stmt.getLong(_columnIndexOfDownloadError).toInt()
                _tmpDownloadError = _tmp != 0
                val _tmpTicketSecurityEnabled: Boolean
                _tmp = _stmt.getLong(_columnIndexOfTicketSecurityEnabled).toInt()
                _tmpTicketSecurityEnabled = _tmp != 0
                val _tmpTicketSecurityFallback: Boolean
                _tmp = _stmt.getLong(_columnIndexOfTicketSecurityFallback).toInt()
                _tmpTicketSecurityFallback = _tmp != 0
                // Arguments are positional and must match TicketMetaEntity's constructor order, so
                // adding or reordering a column means updating the index lookup, the read block
                // and this call together.
                _item = TicketMetaEntity(_tmpMetaId,_tmpPurchaseId,_tmpTitle,_tmpDescription,_tmpAnonymous,_tmpCustomerCode,_tmpValidityBegin,_tmpValidityEnd,_tmpDisplayValidityEnd,_tmpDisplayTicketTemplateEnd,_tmpValidDateTime,_tmpPurchaseTimestamp,_tmpDistributionMethod,_tmpNextActions,_tmpPrice,_tmpVat,_tmpCurrency,_tmpDeviceIdentifier,_tmpActivation,_tmpReturnTripValidityBegin,_tmpReturnTripValidityEnd,_tmpHasTemplate,_tmpLoading,_tmpDownloadError,_tmpTicketSecurityEnabled,_tmpTicketSecurityFallback)
                _result.add(_item)
            }
            // Returning from inside try still runs the finally block before the caller receives
            // the list.
            return _result
        } finally {
            // Only the statement is closed here; the connection stays open and remains the
            // caller's to manage.
            _stmt.close()
        }
    }
}
