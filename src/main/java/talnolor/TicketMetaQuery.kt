/*
 * Loads every ticket_meta row whose effective end is at or before the cutoff and maps it to a
 * TicketMetaEntity, with the latest validity_end first. The effective end is display_validity_end
 * when it is set and positive, otherwise validity_end. Column positions are looked up by name once
 * before rows are stepped. The statement is closed in a finally block, so it is released even when
 * binding or mapping throws.
 */
package talnolor

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection

import de.rendavia.mticket.peer.ticket.TicketMetaEntity

class TicketMetaQuery(
    @JvmField val cutoff: Long,
) : Function1<SQLiteConnection, ArrayList<TicketMetaEntity>> {

    override fun invoke(_connection: SQLiteConnection): ArrayList<TicketMetaEntity> {
        // A fresh statement is prepared on each call, so every invocation runs standalone on the
        // connection it is given.
        val stmt = _connection.prepare(sql)
        return try {
            // The cutoff fills the only placeholder, at position 1.
            stmt.bindLong(1, cutoff)
            // Lookups by name make the mapping independent of the column order that SELECT *
            // returns.
            val cMetaId = getColumnIndex(stmt, "meta_id")
            val cPurchaseId = getColumnIndex(stmt, "purchase_id")
            val cTitle = getColumnIndex(stmt, "title")
            val cDescription = getColumnIndex(stmt, "description")
            val cAnonymous = getColumnIndex(stmt, "anonymous")
            val cCustomerCode = getColumnIndex(stmt, "customer_code")
            val cValidityBegin = getColumnIndex(stmt, "validity_begin")
            val cValidityEnd = getColumnIndex(stmt, "validity_end")
            val cDisplayValidityEnd = getColumnIndex(stmt, "display_validity_end")
            val cDisplayTicketTemplateEnd = getColumnIndex(stmt, "display_ticket_template_end")
            val cValidDateTime = getColumnIndex(stmt, "valid_date_time")
            val cPurchaseTimestamp = getColumnIndex(stmt, "purchase_timestamp")
            val cDistributionMethod = getColumnIndex(stmt, "distribution_method")
            val cNextActions = getColumnIndex(stmt, "next_actions")
            val cPrice = getColumnIndex(stmt, "price")
            val cVat = getColumnIndex(stmt, "vat")
            val cCurrency = getColumnIndex(stmt, "currency")
            val cDeviceIdentifier = getColumnIndex(stmt, "device_identifier")
            val cActivation = getColumnIndex(stmt, "activation")
            val cReturnTripValidityBegin = getColumnIndex(stmt, "return_trip_validity_begin")
            val cReturnTripValidityEnd = getColumnIndex(stmt, "return_trip_validity_end")
            val cHasTemplate = getColumnIndex(stmt, "has_template")
            val cLoading = getColumnIndex(stmt, "loading")
            val cDownloadError = getColumnIndex(stmt, "download_error")
            val cTicketSecurityEnabled = getColumnIndex(stmt, "ticket_security_enabled")
            val cTicketSecurityFallback = getColumnIndex(stmt, "ticket_security_fallback")

            val result = ArrayList<TicketMetaEntity>()
            // step returns false after the last row, so an empty match yields an empty list rather
            // than null.
            while (stmt.step()) {
                // Nullable columns are checked with isNull before reading; the rest are read
                // directly. Flag columns hold integers, where toInt keeps the low 32 bits and any
                // nonzero result becomes true, e.g. 1 is true and 0 is false.
                val item = TicketMetaEntity(
                    metaId = stmt.getText(cMetaId),
                    purchaseId = stmt.getText(cPurchaseId),
                    title = stmt.getText(cTitle),
                    description = if (stmt.isNull(cDescription)) null else stmt.getText(cDescription),
                    anonymous = stmt.getLong(cAnonymous).toInt() != 0,
                    customerCode = stmt.getText(cCustomerCode),
                    validityBegin = stmt.getLong(cValidityBegin),
                    validityEnd = stmt.getLong(cValidityEnd),
                    displayValidityEnd = stmt.getLong(cDisplayValidityEnd),
                    displayTicketTemplateEnd = stmt.getLong(cDisplayTicketTemplateEnd),
                    validDateTime = if (stmt.isNull(cValidDateTime)) null else stmt.getText(cValidDateTime),
                    purchaseTimestamp = stmt.getLong(cPurchaseTimestamp),
                    distributionMethod = stmt.getText(cDistributionMethod),
                    nextActions = stmt.getText(cNextActions),
                    price = if (stmt.isNull(cPrice)) null else stmt.getText(cPrice),
                    vat = if (stmt.isNull(cVat)) null else stmt.getText(cVat),
                    currency = if (stmt.isNull(cCurrency)) null else stmt.getText(cCurrency),
                    deviceIdentifier = if (stmt.isNull(cDeviceIdentifier)) null else stmt.getText(cDeviceIdentifier),
                    activation = stmt.getText(cActivation),
                    returnTripValidityBegin = if (stmt.isNull(cReturnTripValidityBegin)) null else stmt.getLong(cReturnTripValidityBegin),
                    returnTripValidityEnd = if (stmt.isNull(cReturnTripValidityEnd)) null else stmt.getLong(cReturnTripValidityEnd),
                    hasTemplate = stmt.getLong(cHasTemplate).toInt() != 0,
                    loading = stmt.getLong(cLoading).toInt() != 0,
                    downloadError = stmt.getLong(cDownloadError).toInt() != 0,
                    ticketSecurityEnabled = stmt.getLong(cTicketSecurityEnabled).toInt() != 0,
                    ticketSecurityFallback = stmt.getLong(cTicketSecurityFallback).toInt() != 0,
                )
                result.add(item)
            }
            // The list is the value of the try expression, and the finally block still runs before
            // it is returned.
            result
        } finally {
            stmt.close()
        }
    }

    private companion object {
        /**
         * Example with cutoff 150: display_validity_end 0 and validity_end 100 use 100 and match,
         * while display_validity_end 200 uses 200 and is excluded.
         */
        private const val sql: String =
            "SELECT * FROM ticket_meta WHERE CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 THEN display_validity_end ELSE validity_end END <= ? ORDER BY validity_end DESC"
    }
}
