/*
 * Reads ticket metadata rows whose effective validity overlaps a time window and maps each row to
 * a TicketMetaEntity. Invoking it with a connection prepares one statement, binds rangeStart and
 * rangeEnd, and looks up every column index by name. It then steps through the rows building
 * entities and closes the statement in finally. Rows come back ordered by validity_begin, then
 * purchase_timestamp, then validity_end.
 */
package talnolor

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection

import de.rendavia.mticket.peer.ticket.TicketMetaEntity

/**
 * A row matches when its effective end is after rangeStart and its validity_begin is at or before
 * rangeEnd. Example with rangeStart 100 and rangeEnd 200: begin 150, validity_end 90 and
 * display_validity_end 250 give an effective end of 250, so the row matches. Begin 50,
 * validity_end 120 and display_validity_end 0 fall back to 120, which also matches. Begin 210
 * never matches.
 */
class TicketMetaLoader4(val rangeStart: Long, val rangeEnd: Long) : (SQLiteConnection) -> List<TicketMetaEntity> {
    override fun invoke(_connection: SQLiteConnection): List<TicketMetaEntity> {
        // The effective end is display_validity_end when that is non-null and positive, and
        // validity_end otherwise, so the window test depends on both columns.
        val _stmt = _connection.prepare("SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END > ? AND validity_begin <= ? ORDER BY validity_begin ASC, purchase_timestamp ASC, validity_end ASC")
        try {
            // Parameter indices are 1-based and match the two ? placeholders in order.
            _stmt.bindLong(1, rangeStart)
            _stmt.bindLong(2, rangeEnd)
            // Indices are resolved by name once, before the loop, so the column order of SELECT *
            // doesn't matter to the reads below.
            val _columnIndexOfMetaId: Int = getColumnIndex(_stmt, "meta_id")
            val _columnIndexOfPurchaseId: Int = getColumnIndex(_stmt, "purchase_id")
            val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
            val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
            val _columnIndexOfAnonymous: Int = getColumnIndex(_stmt, "anonymous")
            val _columnIndexOfCustomerCode: Int = getColumnIndex(_stmt, "customer_code")
            val _columnIndexOfValidityBegin: Int = getColumnIndex(_stmt, "validity_begin")
            val _columnIndexOfValidityEnd: Int = getColumnIndex(_stmt, "validity_end")
            val _columnIndexOfDisplayValidityEnd: Int = getColumnIndex(_stmt, "display_validity_end")
            val _columnIndexOfDisplayTicketTemplateEnd: Int = getColumnIndex(_stmt, "display_ticket_template_end")
            val _columnIndexOfValidDateTime: Int = getColumnIndex(_stmt, "valid_date_time")
            val _columnIndexOfPurchaseTimestamp: Int = getColumnIndex(_stmt, "purchase_timestamp")
            val _columnIndexOfDistributionMethod: Int = getColumnIndex(_stmt, "distribution_method")
            val _columnIndexOfNextActions: Int = getColumnIndex(_stmt, "next_actions")
            val _columnIndexOfPrice: Int = getColumnIndex(_stmt, "price")
            val _columnIndexOfVat: Int = getColumnIndex(_stmt, "vat")
            val _columnIndexOfCurrency: Int = getColumnIndex(_stmt, "currency")
            val _columnIndexOfDeviceIdentifier: Int = getColumnIndex(_stmt, "device_identifier")
            val _columnIndexOfActivation: Int = getColumnIndex(_stmt, "activation")
            val _columnIndexOfReturnTripValidityBegin: Int = getColumnIndex(_stmt, "return_trip_validity_begin")
            val _columnIndexOfReturnTripValidityEnd: Int = getColumnIndex(_stmt, "return_trip_validity_end")
            val _columnIndexOfHasTemplate: Int = getColumnIndex(_stmt, "has_template")
            val _columnIndexOfLoading: Int = getColumnIndex(_stmt, "loading")
            val _columnIndexOfDownloadError: Int = getColumnIndex(_stmt, "download_error")
            val _columnIndexOfTicketSecurityEnabled: Int = getColumnIndex(_stmt, "ticket_security_enabled")
            val _columnIndexOfTicketSecurityFallback: Int = getColumnIndex(_stmt, "ticket_security_fallback")
            val _result: MutableList<TicketMetaEntity> = mutableListOf<TicketMetaEntity>()
            // step returns false after the last row, so a query with no matching rows gives an
            // empty list.
            while (_stmt.step()) {
                val _item: TicketMetaEntity
                val _tmpMetaId: String
                // Text columns read here without a null check, unlike description, are taken as
                // non-null Strings.
                _tmpMetaId = _stmt.getText(_columnIndexOfMetaId)
                val _tmpPurchaseId: String
                _tmpPurchaseId = _stmt.getText(_columnIndexOfPurchaseId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                // Nullable columns are tested with isNull first, so SQL NULL becomes Kotlin null.
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpAnonymous: Boolean
                val _tmp: Int
                // Booleans are stored as integers. Any nonzero value, such as 2, reads as true,
                // and 0 reads as false.
                _tmp = _stmt.getLong(_columnIndexOfAnonymous).toInt()
                _tmpAnonymous = _tmp != 0
                val _tmpCustomerCode: String
                _tmpCustomerCode = _stmt.getText(_columnIndexOfCustomerCode)
                val _tmpValidityBegin: Long
                _tmpValidityBegin = _stmt.getLong(_columnIndexOfValidityBegin)
                val _tmpValidityEnd: Long
                _tmpValidityEnd = _stmt.getLong(_columnIndexOfValidityEnd)
                val _tmpDisplayValidityEnd: Long
                // This column is read without a null check. SQLite converts NULL to 0 for integer
                // reads, the same value the query's CASE treats as absent.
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
                // purchase_timestamp breaks ties between rows with equal validity_begin in the
                // ordering.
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
                // The return-trip bounds keep null for SQL NULL instead of collapsing to 0, so a
                // missing return trip stays distinct from a stored 0.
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
                // The same integer-to-boolean rule applies to the five flags below.
                val _tmpHasTemplate: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfHasTemplate).toInt()
                _tmpHasTemplate = _tmp_1 != 0
                val _tmpLoading: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfLoading).toInt()
                _tmpLoading = _tmp_2 != 0
                val _tmpDownloadError: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfDownloadError).toInt()
                _tmpDownloadError = _tmp_3 != 0
                val _tmpTicketSecurityEnabled: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfTicketSecurityEnabled).toInt()
                _tmpTicketSecurityEnabled = _tmp_4 != 0
                val _tmpTicketSecurityFallback: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfTicketSecurityFallback).toInt()
                _tmpTicketSecurityFallback = _tmp_5 != 0
                // Arguments are positional, so their order must track TicketMetaEntity's
                // constructor parameters exactly.
                _item = TicketMetaEntity(_tmpMetaId, _tmpPurchaseId, _tmpTitle, _tmpDescription, _tmpAnonymous,
                    _tmpCustomerCode, _tmpValidityBegin, _tmpValidityEnd, _tmpDisplayValidityEnd,
                    _tmpDisplayTicketTemplateEnd, _tmpValidDateTime, _tmpPurchaseTimestamp, _tmpDistributionMethod,
                    _tmpNextActions, _tmpPrice, _tmpVat, _tmpCurrency, _tmpDeviceIdentifier, _tmpActivation,
                    _tmpReturnTripValidityBegin, _tmpReturnTripValidityEnd, _tmpHasTemplate, _tmpLoading,
                    _tmpDownloadError, _tmpTicketSecurityEnabled, _tmpTicketSecurityFallback)
                // Rows are appended in query order, so the list keeps the ORDER BY sort.
                _result.add(_item)
            }
            return _result
        } finally {
            // This runs both on normal return and when a read or constructor call throws, so the
            // statement is closed on both paths.
            _stmt.close()
        }
    }
}
