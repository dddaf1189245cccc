/*
 * Queries ticket_meta for the row whose effective end lies after nowMillis and whose
 * validity_begin also lies after it. It maps that row into a TicketMetaEntity. The effective end
 * is display_validity_end when it is non-NULL and positive, otherwise validity_end. Rows are
 * ordered by purchase_timestamp and the LIMIT is bound to 1, so the list holds zero or one entity.
 * Column positions are looked up by name once, then each row is read field by field. The statement
 * is closed in a finally block.
 */
package talnolor

import androidx.room.util.getColumnIndex


import androidx.sqlite.SQLiteConnection

import de.rendavia.mticket.peer.ticket.TicketMetaEntity

/**
 * nowMillis is compared directly with stored column values, so it must use the same time unit
 * those columns were written in.
 */
class ValidTicketMetaLoader(val nowMillis: Long) : (SQLiteConnection) -> List<TicketMetaEntity> {
    override fun invoke(connection: SQLiteConnection): List<TicketMetaEntity> {
        // Example with nowMillis = 3000: if display_validity_end is 0 and validity_end is 5000,
        // the effective end is 5000 and passes. If display_validity_end is 2000, the effective end
        // is 2000 and the row is excluded. A NULL display_validity_end falls back to validity_end.
        val sql = "SELECT * FROM ticket_meta WHERE " +
                "CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END > ? AND " +
                "validity_begin > ? ORDER BY purchase_timestamp LIMIT ?"
        // The prepared statement holds native resources; the finally below closes it on both
        // return and exception.
        val stmt = connection.prepare(sql)
        try {
            // Placeholders are 1-based, and both time comparisons use the same instant.
            stmt.bindLong(1, nowMillis)
            stmt.bindLong(2, nowMillis)
            // Binding LIMIT to 1 keeps only the row with the smallest purchase_timestamp, since
            // ORDER BY is ascending by default. Which of several rows with equal timestamps wins
            // is not specified.
            stmt.bindLong(3, 1)
            // Positions are resolved by name once, before the loop, so they do not depend on the
            // table's column order under SELECT *.
            val _cursorIndexOfMetaId: Int = getColumnIndex(stmt, "meta_id")
            val _cursorIndexOfPurchaseId: Int = getColumnIndex(stmt, "purchase_id")
            val _cursorIndexOfTitle: Int = getColumnIndex(stmt, "title")
            val _cursorIndexOfDescription: Int = getColumnIndex(stmt, "description")
            val _cursorIndexOfAnonymous: Int = getColumnIndex(stmt, "anonymous")
            val _cursorIndexOfCustomerCode: Int = getColumnIndex(stmt, "customer_code")
            val _cursorIndexOfValidityBegin: Int = getColumnIndex(stmt, "validity_begin")
            val _cursorIndexOfValidityEnd: Int = getColumnIndex(stmt, "validity_end")
            val _cursorIndexOfDisplayValidityEnd: Int = getColumnIndex(stmt, "display_validity_end")
            val _cursorIndexOfDisplayTicketTemplateEnd: Int = getColumnIndex(stmt, "display_ticket_template_end")
            val _cursorIndexOfValidDateTime: Int = getColumnIndex(stmt, "valid_date_time")
            val _cursorIndexOfPurchaseTimestamp: Int = getColumnIndex(stmt, "purchase_timestamp")
            val _cursorIndexOfDistributionMethod: Int = getColumnIndex(stmt, "distribution_method")
            val _cursorIndexOfNextActions: Int = getColumnIndex(stmt, "next_actions")
            val _cursorIndexOfPrice: Int = getColumnIndex(stmt, "price")
            val _cursorIndexOfVat: Int = getColumnIndex(stmt, "vat")
            val _cursorIndexOfCurrency: Int = getColumnIndex(stmt, "currency")
            val _cursorIndexOfDeviceIdentifier: Int = getColumnIndex(stmt, "device_identifier")
            val _cursorIndexOfActivation: Int = getColumnIndex(stmt, "activation")
            val _cursorIndexOfReturnTripValidityBegin: Int = getColumnIndex(stmt, "return_trip_validity_begin")
            val _cursorIndexOfReturnTripValidityEnd: Int = getColumnIndex(stmt, "return_trip_validity_end")
            val _cursorIndexOfHasTemplate: Int = getColumnIndex(stmt, "has_template")
            val _cursorIndexOfLoading: Int = getColumnIndex(stmt, "loading")
            val _cursorIndexOfDownloadError: Int = getColumnIndex(stmt, "download_error")
            val _cursorIndexOfTicketSecurityEnabled: Int = getColumnIndex(stmt, "ticket_security_enabled")
            val _cursorIndexOfTicketSecurityFallback: Int = getColumnIndex(stmt, "ticket_security_fallback")
            val _result: MutableList<TicketMetaEntity> = mutableListOf()
            // step() moves to the next row and returns false when none remain. With LIMIT 1 the
            // body runs at most once, and an empty result leaves the list empty.
            while (stmt.step()) {
                val _item: TicketMetaEntity
                val _tmpMetaId: String
                // meta_id, purchase_id and title are read as non-null Strings without an isNull
                // check.
                _tmpMetaId = stmt.getText(_cursorIndexOfMetaId)
                val _tmpPurchaseId: String
                _tmpPurchaseId = stmt.getText(_cursorIndexOfPurchaseId)
                val _tmpTitle: String
                _tmpTitle = stmt.getText(_cursorIndexOfTitle)
                val _tmpDescription: String?
                if (stmt.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = stmt.getText(_cursorIndexOfDescription)
                }
                val _tmpAnonymous: Boolean
                val _tmp: Int
                // SQLite stores booleans as integers: 0 becomes false, and 1 or any other nonzero
                // value becomes true.
                _tmp = stmt.getLong(_cursorIndexOfAnonymous).toInt()
                _tmpAnonymous = _tmp != 0
                val _tmpCustomerCode: String
                _tmpCustomerCode = stmt.getText(_cursorIndexOfCustomerCode)
                val _tmpValidityBegin: Long
                _tmpValidityBegin = stmt.getLong(_cursorIndexOfValidityBegin)
                val _tmpValidityEnd: Long
                _tmpValidityEnd = stmt.getLong(_cursorIndexOfValidityEnd)
                val _tmpDisplayValidityEnd: Long
                _tmpDisplayValidityEnd = stmt.getLong(_cursorIndexOfDisplayValidityEnd)
                val _tmpDisplayTicketTemplateEnd: Long
                _tmpDisplayTicketTemplateEnd = stmt.getLong(_cursorIndexOfDisplayTicketTemplateEnd)
                // valid_date_time is optional, so NULL maps to null.
                val _tmpValidDateTime: String?
                if (stmt.isNull(_cursorIndexOfValidDateTime)) {
                    _tmpValidDateTime = null
                } else {
                    _tmpValidDateTime = stmt.getText(_cursorIndexOfValidDateTime)
                }
                val _tmpPurchaseTimestamp: Long
                _tmpPurchaseTimestamp = stmt.getLong(_cursorIndexOfPurchaseTimestamp)
                val _tmpDistributionMethod: String
                _tmpDistributionMethod = stmt.getText(_cursorIndexOfDistributionMethod)
                val _tmpNextActions: String
                _tmpNextActions = stmt.getText(_cursorIndexOfNextActions)
                // price, vat, currency and device_identifier follow the same NULL-to-null rule.
                val _tmpPrice: String?
                if (stmt.isNull(_cursorIndexOfPrice)) {
                    _tmpPrice = null
                } else {
                    _tmpPrice = stmt.getText(_cursorIndexOfPrice)
                }
                val _tmpVat: String?
                if (stmt.isNull(_cursorIndexOfVat)) {
                    _tmpVat = null
                } else {
                    _tmpVat = stmt.getText(_cursorIndexOfVat)
                }
                val _tmpCurrency: String?
                if (stmt.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency = null
                } else {
                    _tmpCurrency = stmt.getText(_cursorIndexOfCurrency)
                }
                val _tmpDeviceIdentifier: String?
                if (stmt.isNull(_cursorIndexOfDeviceIdentifier)) {
                    _tmpDeviceIdentifier = null
                } else {
                    _tmpDeviceIdentifier = stmt.getText(_cursorIndexOfDeviceIdentifier)
                }
                val _tmpActivation: String
                _tmpActivation = stmt.getText(_cursorIndexOfActivation)
                // The return-trip bounds stay null when absent, rather than becoming 0.
                val _tmpReturnTripValidityBegin: Long?
                if (stmt.isNull(_cursorIndexOfReturnTripValidityBegin)) {
                    _tmpReturnTripValidityBegin = null
                } else {
                    _tmpReturnTripValidityBegin = stmt.getLong(_cursorIndexOfReturnTripValidityBegin)
                }
                val _tmpReturnTripValidityEnd: Long?
                if (stmt.isNull(_cursorIndexOfReturnTripValidityEnd)) {
                    _tmpReturnTripValidityEnd = null
                } else {
                    _tmpReturnTripValidityEnd = stmt.getLong(_cursorIndexOfReturnTripValidityEnd)
                }
                // The remaining flags use the same nonzero-is-true rule as anonymous.
                val _tmpHasTemplate: Boolean
                val _tmp_1: Int
                _tmp_1 = stmt.getLong(_cursorIndexOfHasTemplate).toInt()
                _tmpHasTemplate = _tmp_1 != 0
                val _tmpLoading: Boolean
                val _tmp_2: Int
                _tmp_2 = stmt.getLong(_cursorIndexOfLoading).toInt()
                _tmpLoading = _tmp_2 != 0
                val _tmpDownloadError: Boolean
                val _tmp_3: Int
                _tmp_3 = stmt.getLong(_cursorIndexOfDownloadError).toInt()
                _tmpDownloadError = _tmp_3 != 0
                val _tmpTicketSecurityEnabled: Boolean
                val _tmp_4: Int
                _tmp_4 = stmt.getLong(_cursorIndexOfTicketSecurityEnabled).toInt()
                _tmpTicketSecurityEnabled = _tmp_4 != 0
                val _tmpTicketSecurityFallback: Boolean
                val _tmp_5: Int
                _tmp_5 = stmt.getLong(_cursorIndexOfTicketSecurityFallback).toInt()
                _tmpTicketSecurityFallback = _tmp_5 != 0
                // Arguments are positional and must match TicketMetaEntity's parameter order.
                // Swapping two Strings or two Longs would still compile but mix up the fields.
                _item = TicketMetaEntity(_tmpMetaId,_tmpPurchaseId,_tmpTitle,_tmpDescription,_tmpAnonymous,_tmpCustomerCode,_tmpValidityBegin,_tmpValidityEnd,_tmpDisplayValidityEnd,_tmpDisplayTicketTemplateEnd,_tmpValidDateTime,_tmpPurchaseTimestamp,_tmpDistributionMethod,_tmpNextActions,_tmpPrice,_tmpVat,_tmpCurrency,_tmpDeviceIdentifier,_tmpActivation,_tmpReturnTripValidityBegin,_tmpReturnTripValidityEnd,_tmpHasTemplate,_tmpLoading,_tmpDownloadError,_tmpTicketSecurityEnabled,_tmpTicketSecurityFallback)
                _result.add(_item)
            }
            // Holds at most one entity because of the bound LIMIT.
            return _result
        } finally {
            // Runs whether the loop finished or a read threw.
            stmt.close()
        }
    }
}
