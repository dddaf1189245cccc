/*
 * Loads the ticket_meta rows whose effective validity end lies after a given cutoff and maps each
 * row into a TicketMetaEntity. invoke prepares one statement on the supplied connection and binds
 * the cutoff. It resolves each column's index once by name, then steps through the rows and
 * converts every column to a Kotlin value. Results keep the query's sort order, and the statement
 * is closed on both normal return and exception.
 */
package talnolor

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import androidx.sqlite.SQLiteStatement

import de.rendavia.mticket.peer.ticket.TicketMetaEntity

import java.util.ArrayList

/**
 * validityCutoff is compared against each row's effective end, and only rows ending strictly after
 * it are returned, so its unit must match the stored validity columns.
 */
class TicketMetaLoader5(val validityCutoff: Long) : UnaryFunction<SQLiteConnection, ArrayList<TicketMetaEntity>> {

    @Override
    override fun invoke(_connection: SQLiteConnection): ArrayList<TicketMetaEntity> {
        val _sql: String = buildString {
            append("SELECT * FROM ticket_meta WHERE ")
            // The effective end is display_validity_end when it is non-null and positive,
            // otherwise validity_end. With cutoff 500, display 0 and validity 1000 give 1000, so
            // the row is kept; display 400 and validity 1000 give 400, so the row is dropped.
            append("CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END > ? ")
            // Rows come back by earliest validity_begin, with ties broken by earlier
            // purchase_timestamp and then by earlier validity_end.
            append("ORDER BY validity_begin ASC, purchase_timestamp ASC, validity_end ASC")
        }
        // The statement holds resources until it is closed in the finally block below, so no path
        // out of invoke leaves it open.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Bind indexes start at 1, and the single placeholder in the WHERE clause is position
            // 1.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, validityCutoff)
            // Indexes are looked up by name once, before stepping, because SELECT * fixes no
            // column order; a missing column throws here before any row is read.
            val _columnIndexOfMetaId: Int = getColumnIndexOrThrow(_stmt, "meta_id")
            val _columnIndexOfPurchaseId: Int = getColumnIndexOrThrow(_stmt, "purchase_id")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfAnonymous: Int = getColumnIndexOrThrow(_stmt, "anonymous")
            val _columnIndexOfCustomerCode: Int = getColumnIndexOrThrow(_stmt, "customer_code")
            val _columnIndexOfValidityBegin: Int = getColumnIndexOrThrow(_stmt, "validity_begin")
            val _columnIndexOfValidityEnd: Int = getColumnIndexOrThrow(_stmt, "validity_end")
            val _columnIndexOfDisplayValidityEnd: Int = getColumnIndexOrThrow(_stmt, "display_validity_end")
            val _columnIndexOfDisplayTicketTemplateEnd: Int = getColumnIndexOrThrow(_stmt, "display_ticket_template_end")
            val _columnIndexOfValidDateTime: Int = getColumnIndexOrThrow(_stmt, "valid_date_time")
            val _columnIndexOfPurchaseTimestamp: Int = getColumnIndexOrThrow(_stmt, "purchase_timestamp")
            val _columnIndexOfDistributionMethod: Int = getColumnIndexOrThrow(_stmt, "distribution_method")
            val _columnIndexOfNextActions: Int = getColumnIndexOrThrow(_stmt, "next_actions")
            val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
            val _columnIndexOfVat: Int = getColumnIndexOrThrow(_stmt, "vat")
            val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
            val _columnIndexOfDeviceIdentifier: Int = getColumnIndexOrThrow(_stmt, "device_identifier")
            val _columnIndexOfActivation: Int = getColumnIndexOrThrow(_stmt, "activation")
            val _columnIndexOfReturnTripValidityBegin: Int = getColumnIndexOrThrow(_stmt, "return_trip_validity_begin")
            val _columnIndexOfReturnTripValidityEnd: Int = getColumnIndexOrThrow(_stmt, "return_trip_validity_end")
            val _columnIndexOfHasTemplate: Int = getColumnIndexOrThrow(_stmt, "has_template")
            val _columnIndexOfLoading: Int = getColumnIndexOrThrow(_stmt, "loading")
            val _columnIndexOfDownloadError: Int = getColumnIndexOrThrow(_stmt, "download_error")
            val _columnIndexOfTicketSecurityEnabled: Int = getColumnIndexOrThrow(_stmt, "ticket_security_enabled")
            val _columnIndexOfTicketSecurityFallback: Int = getColumnIndexOrThrow(_stmt, "ticket_security_fallback")
            // If no row passes the filter, the loop body never runs and an empty list is returned
            // rather than null.
            val _result: ArrayList<TicketMetaEntity> = ArrayList<TicketMetaEntity>()
            // step moves to the next row and returns false after the last one, which ends the
            // loop.
            while (_stmt.step()) {
                val _item: TicketMetaEntity
                val _tmpMetaId: String
                // Columns held in non-null Kotlin types are read directly without an isNull check,
                // so they are expected to hold a value in every matching row.
                _tmpMetaId = _stmt.getText(_columnIndexOfMetaId)
                val _tmpPurchaseId: String
                _tmpPurchaseId = _stmt.getText(_columnIndexOfPurchaseId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                // Nullable text columns are tested with isNull first, so a SQL NULL becomes a
                // Kotlin null instead of being read as text.
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpAnonymous: Boolean
                // Flags are stored as integers: 0 reads as false and 1 reads as true.
                _tmpAnonymous = _stmt.getLong(_columnIndexOfAnonymous).toInt() != 0
                val _tmpCustomerCode: String
                _tmpCustomerCode = _stmt.getText(_columnIndexOfCustomerCode)
                val _tmpValidityBegin: Long
                // Timestamps are read as raw Long values and passed through unchanged, since no
                // unit conversion happens in this loader.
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
                // The return-trip bounds are optional, so a SQL NULL stays null in the entity
                // instead of being read as a number.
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
                val _tmpHasTemplate: Boolean
                _tmpHasTemplate = _stmt.getLong(_columnIndexOfHasTemplate).toInt() != 0
                val _tmpLoading: Boolean
                _tmpLoading = _stmt.getLong(_columnIndexOfLoading).toInt() != 0
                val _tmpDownloadError: Boolean
                _tmpDownloadError = _stmt.getLong(_columnIndexOfDownloadError).toInt() != 0
                val _tmpTicketSecurityEnabled: Boolean
                _tmpTicketSecurityEnabled = _stmt.getLong(_columnIndexOfTicketSecurityEnabled).toInt() != 0
                val _tmpTicketSecurityFallback: Boolean
                _tmpTicketSecurityFallback = _stmt.getLong(_columnIndexOfTicketSecurityFallback).toInt() != 0
                // Arguments are passed by position, so their order must match the TicketMetaEntity
                // constructor's parameter order, and adding or reordering a column means updating
                // both sides.
                _item = TicketMetaEntity(_tmpMetaId,_tmpPurchaseId,_tmpTitle,_tmpDescription,_tmpAnonymous,_tmpCustomerCode,_tmpValidityBegin,_tmpValidityEnd,_tmpDisplayValidityEnd,_tmpDisplayTicketTemplateEnd,_tmpValidDateTime,_tmpPurchaseTimestamp,_tmpDistributionMethod,_tmpNextActions,_tmpPrice,_tmpVat,_tmpCurrency,_tmpDeviceIdentifier,_tmpActivation,_tmpReturnTripValidityBegin,_tmpReturnTripValidityEnd,_tmpHasTemplate,_tmpLoading,_tmpDownloadError,_tmpTicketSecurityEnabled,_tmpTicketSecurityFallback)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing here also runs when a column lookup or a read throws, so the statement is
            // released on every exit path.
            _stmt.close()
        }
    }
}
