/*
 * Loads every anonymous ticket_meta row whose effective end time is at or before cutoffTime and
 * maps each row to a TicketMetaEntity. invoke receives the connection as Any, casts it to
 * SQLiteConnection, prepares one statement, binds the cutoff and the anonymous flag, resolves all
 * column positions by name, then steps through the rows, building the result list in query order.
 * The statement is closed in a finally block, so a failing cast, bind or read propagates to the
 * caller after the statement is released.
 */
package talnolor

import androidx.room.util.getColumnIndex

import androidx.sqlite.SQLiteConnection

import de.rendavia.mticket.peer.ticket.TicketMetaEntity

class TicketMetaLoader3(val cutoffTime: Long) : UnaryFunction {
    override fun invoke(_connection: Any): Any {
        val _connection = _connection as SQLiteConnection
        // The effective end is display_validity_end when it is non-null and positive, otherwise
        // validity_end. Example with cutoffTime 600: display 0 and validity 500 uses 500 and is
        // included; display 700 and validity 500 uses 700 and is excluded. Sorting uses the raw
        // validity_end, newest first, not the effective end.
        val _stmt = _connection.prepare("SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END <= ? AND anonymous = ? ORDER BY validity_end DESC")
        val _result = ArrayList<TicketMetaEntity>()
        try {
            var _argIndex = 1
            // Placeholders are numbered from 1: position 1 is the cutoff, position 2 the anonymous
            // flag.
            _stmt.bindLong(_argIndex, cutoffTime)
            _argIndex = 2
            // Booleans are stored as integers, so binding 1 selects only anonymous rows.
            _stmt.bindLong(2, 1)
            // Column positions are resolved by name once, before the loop, so reading the SELECT *
            // result does not depend on the table's column order.
            val _columnIndexOfId = getColumnIndex(_stmt, "meta_id")
            val _columnIndexOfPurchaseId = getColumnIndex(_stmt, "purchase_id")
            val _columnIndexOfTitle = getColumnIndex(_stmt, "title")
            val _columnIndexOfDescription = getColumnIndex(_stmt, "description")
            val _columnIndexOfAnonymous = getColumnIndex(_stmt, "anonymous")
            val _columnIndexOfCustomerCode = getColumnIndex(_stmt, "customer_code")
            val _columnIndexOfValidityBegin = getColumnIndex(_stmt, "validity_begin")
            val _columnIndexOfValidityEnd = getColumnIndex(_stmt, "validity_end")
            val _columnIndexOfDisplayValidityEnd = getColumnIndex(_stmt, "display_validity_end")
            val _columnIndexOfDisplayTicketTemplateEnd =
                getColumnIndex(_stmt, "display_ticket_template_end")
            val _columnIndexOfValidDateTime = getColumnIndex(_stmt, "valid_date_time")
            val _columnIndexOfPurchaseTimestamp = getColumnIndex(_stmt, "purchase_timestamp")
            val _columnIndexOfDistributionMethod = getColumnIndex(_stmt, "distribution_method")
            val _columnIndexOfNextActions = getColumnIndex(_stmt, "next_actions")
            val _columnIndexOfPrice = getColumnIndex(_stmt, "price")
            val _columnIndexOfVat = getColumnIndex(_stmt, "vat")
            val _columnIndexOfCurrency = getColumnIndex(_stmt, "currency")
            val _columnIndexOfDeviceIdentifier = getColumnIndex(_stmt, "device_identifier")
            val _columnIndexOfActivation = getColumnIndex(_stmt, "activation")
            val _columnIndexOfReturnTripValidityBegin =
                getColumnIndex(_stmt, "return_trip_validity_begin")
            val _columnIndexOfReturnTripValidityEnd =
                getColumnIndex(_stmt, "return_trip_validity_end")
            val _columnIndexOfHasTemplate = getColumnIndex(_stmt, "has_template")
            val _columnIndexOfLoading = getColumnIndex(_stmt, "loading")
            val _columnIndexOfDownloadError = getColumnIndex(_stmt, "download_error")
            val _columnIndexOfTicketSecurityEnabled = getColumnIndex(_stmt, "ticket_security_enabled")
            val _columnIndexOfTicketSecurityFallback = getColumnIndex(_stmt, "ticket_security_fallback")
            // Each step yields one row and one entity; with no matching rows the loop never runs
            // and an empty list is returned.
            while (_stmt.step()) {
                val _now_id = _stmt.getText(_columnIndexOfId)
                val _now_purchaseId = _stmt.getText(_columnIndexOfPurchaseId)
                val _now_title = _stmt.getText(_columnIndexOfTitle)
                // Nullable text columns are checked with isNull first and become null, while
                // columns such as title and customer_code are read directly as non-null text.
                val _tmpDescription: String?
                _tmpDescription =
                    if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
                val _now_description = _tmpDescription
                // Integer flag columns map to true for any nonzero value, e.g. 2 becomes true and
                // 0 becomes false.
                val _tmp = ((_stmt.getLong(_columnIndexOfAnonymous)).toInt() != 0)
                val _now_anonymous = _tmp
                val _now_customerCode = _stmt.getText(_columnIndexOfCustomerCode)
                val _now_validityBegin = _stmt.getLong(_columnIndexOfValidityBegin)
                val _now_validityEnd = _stmt.getLong(_columnIndexOfValidityEnd)
                // Both display end columns are read with getLong without a null check, unlike the
                // nullable columns around them.
                val _now_displayValidityEnd = _stmt.getLong(_columnIndexOfDisplayValidityEnd)
                val _now_displayTicketTemplateEnd = _stmt.getLong(_columnIndexOfDisplayTicketTemplateEnd)
                val _tmpValidDateTime: String?
                _tmpValidDateTime =
                    if (_stmt.isNull(_columnIndexOfValidDateTime)) null else _stmt.getText(_columnIndexOfValidDateTime)
                val _now_validDateTime = _tmpValidDateTime
                val _now_purchaseTimestamp = _stmt.getLong(_columnIndexOfPurchaseTimestamp)
                val _now_distributionMethod = _stmt.getText(_columnIndexOfDistributionMethod)
                val _now_nextActions = _stmt.getText(_columnIndexOfNextActions)
                val _tmpPrice: String?
                _tmpPrice = if (_stmt.isNull(_columnIndexOfPrice)) null else _stmt.getText(_columnIndexOfPrice)
                val _now_price = _tmpPrice
                val _tmpVat: String?
                _tmpVat = if (_stmt.isNull(_columnIndexOfVat)) null else _stmt.getText(_columnIndexOfVat)
                val _now_vat = _tmpVat
                val _tmpCurrency: String?
                _tmpCurrency =
                    if (_stmt.isNull(_columnIndexOfCurrency)) null else _stmt.getText(_columnIndexOfCurrency)
                val _now_currency = _tmpCurrency
                val _tmpDeviceIdentifier: String?
                _tmpDeviceIdentifier =
                    if (_stmt.isNull(_columnIndexOfDeviceIdentifier)) null else _stmt.getText(
                        _columnIndexOfDeviceIdentifier
                    )
                val _now_deviceIdentifier = _tmpDeviceIdentifier
                val _now_activation = _stmt.getText(_columnIndexOfActivation)
                // The two return-trip bounds are the only Long columns kept nullable; a NULL here
                // stays null instead of becoming a number.
                val _tmpReturnTripValidityBegin: Long?
                if (_stmt.isNull(_columnIndexOfReturnTripValidityBegin)) {
                    _tmpReturnTripValidityBegin = null
                } else {
                    _tmpReturnTripValidityBegin = _stmt.getLong(_columnIndexOfReturnTripValidityBegin)
                }
                val _now_returnTripValidityBegin = _tmpReturnTripValidityBegin
                val _tmpReturnTripValidityEnd: Long?
                if (_stmt.isNull(_columnIndexOfReturnTripValidityEnd)) {
                    _tmpReturnTripValidityEnd = null
                } else {
                    _tmpReturnTripValidityEnd = _stmt.getLong(_columnIndexOfReturnTripValidityEnd)
                }
                val _now_returnTripValidityEnd = _tmpReturnTripValidityEnd
                val _tmp_1 = ((_stmt.getLong(_columnIndexOfHasTemplate)).toInt() != 0)
                val _now_hasTemplate = _tmp_1
                val _tmp_2 = ((_stmt.getLong(_columnIndexOfLoading)).toInt() != 0)
                val _now_loading = _tmp_2
                val _tmp_3 = ((_stmt.getLong(_columnIndexOfDownloadError)).toInt() != 0)
                val _now_downloadError = _tmp_3
                val _tmp_4 = ((_stmt.getLong(_columnIndexOfTicketSecurityEnabled)).toInt() != 0)
                val _now_ticketSecurityEnabled = _tmp_4
                val _tmp_5 = ((_stmt.getLong(_columnIndexOfTicketSecurityFallback)).toInt() != 0)
                val _now_ticketSecurityFallback = _tmp_5
                // Arguments are positional, so their order must follow TicketMetaEntity's
                // constructor; swapping two same-typed values, such as the two validity Longs,
                // would still compile but fill the wrong fields.
                val _item = TicketMetaEntity(
                    _now_id,
                    _now_purchaseId,
                    _now_title,
                    _now_description,
                    _now_anonymous,
                    _now_customerCode,
                    _now_validityBegin,
                    _now_validityEnd,
                    _now_displayValidityEnd,
                    _now_displayTicketTemplateEnd,
                    _now_validDateTime,
                    _now_purchaseTimestamp,
                    _now_distributionMethod,
                    _now_nextActions,
                    _now_price,
                    _now_vat,
                    _now_currency,
                    _now_deviceIdentifier,
                    _now_activation,
                    _now_returnTripValidityBegin,
                    _now_returnTripValidityEnd,
                    _now_hasTemplate,
                    _now_loading,
                    _now_downloadError,
                    _now_ticketSecurityEnabled,
                    _now_ticketSecurityFallback
                )
                _result.add(_item)
            }
        } finally {
            // Closing in finally releases the statement even when a bind, cast or read throws
            // partway through the rows.
            _stmt.close()
        }
        // The list keeps the ORDER BY order, descending validity_end.
        return _result
    }
}
