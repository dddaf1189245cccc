/*
 * Loads at most one ticket meta row for a purchase id and maps it to a TicketMetaEntity, or
 * returns null when no row matches. The class is a function of a DatabaseConnection: the caller
 * supplies the connection, and each invoke prepares, binds, reads and closes its own statement.
 * Column positions are looked up by name before stepping, so the mapping does not depend on the
 * order of columns in the table.
 */
package talnolor

import de.rendavia.mticket.peer.ticket.TicketMetaEntity

/**
 * Holds only the purchase id. Each invoke prepares a fresh statement, so one instance can be
 * called again on the same or another connection.
 */
class TicketMetaLoader(private val purchaseId: String) : (DatabaseConnection) -> TicketMetaEntity? {

    override fun invoke(connection: DatabaseConnection): TicketMetaEntity? {
        // With LIMIT 1, if several rows share a purchase id only the first row returned is mapped.
        // There is no ORDER BY, so which row that is stays unspecified.
        val statement = connection.prepare("SELECT * FROM ticket_meta WHERE purchase_id = ? LIMIT 1")
        return try {
            // The single placeholder has parameter index 1. Binding must happen before the first
            // step.
            statement.bindText(1, purchaseId)

            // These lookups run inside the try, so if any of them throws, the finally block still
            // closes the statement before the exception leaves invoke.
            val _cursorIndexOfMetaId = getColumnIndexOrThrow(statement, "meta_id")
            val _cursorIndexOfPurchaseId = getColumnIndexOrThrow(statement, "purchase_id")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(statement, "title")
            val _cursorIndexOfDescription = getColumnIndexOrThrow(statement, "description")
            val _cursorIndexOfAnonymous = getColumnIndexOrThrow(statement, "anonymous")
            val _cursorIndexOfCustomerCode = getColumnIndexOrThrow(statement, "customer_code")
            val _cursorIndexOfValidityBegin = getColumnIndexOrThrow(statement, "validity_begin")
            val _cursorIndexOfValidityEnd = getColumnIndexOrThrow(statement, "validity_end")
            val _cursorIndexOfDisplayValidityEnd = getColumnIndexOrThrow(statement, "display_validity_end")
            val _cursorIndexOfDisplayTicketTemplateEnd =
                getColumnIndexOrThrow(statement, "display_ticket_template_end")
            val _cursorIndexOfValidDateTime = getColumnIndexOrThrow(statement, "valid_date_time")
            val _cursorIndexOfPurchaseTimestamp = getColumnIndexOrThrow(statement, "purchase_timestamp")
            val _cursorIndexOfDistributionMethod = getColumnIndexOrThrow(statement, "distribution_method")
            val _cursorIndexOfNextActions = getColumnIndexOrThrow(statement, "next_actions")
            val _cursorIndexOfPrice = getColumnIndexOrThrow(statement, "price")
            val _cursorIndexOfVat = getColumnIndexOrThrow(statement, "vat")
            val _cursorIndexOfCurrency = getColumnIndexOrThrow(statement, "currency")
            val _cursorIndexOfDeviceIdentifier = getColumnIndexOrThrow(statement, "device_identifier")
            val _cursorIndexOfActivation = getColumnIndexOrThrow(statement, "activation")
            val _cursorIndexOfReturnTripValidityBegin =
                getColumnIndexOrThrow(statement, "return_trip_validity_begin")
            val _cursorIndexOfReturnTripValidityEnd = getColumnIndexOrThrow(statement, "return_trip_validity_end")
            val _cursorIndexOfHasTemplate = getColumnIndexOrThrow(statement, "has_template")
            val _cursorIndexOfLoading = getColumnIndexOrThrow(statement, "loading")
            val _cursorIndexOfDownloadError = getColumnIndexOrThrow(statement, "download_error")
            val _cursorIndexOfTicketSecurityEnabled = getColumnIndexOrThrow(statement, "ticket_security_enabled")
            val _cursorIndexOfTicketSecurityFallback = getColumnIndexOrThrow(statement, "ticket_security_fallback")

            // step reports whether a row is available. Because of LIMIT 1 it is called only once,
            // and the current row is read in place.
            if (statement.step()) {
                // Nullable columns (description, validDateTime, price, vat, currency,
                // deviceIdentifier and both return trip bounds) are checked with isNull first and
                // become null. All other columns are read directly as text or Long. Integer flag
                // columns become Booleans by comparing with zero: a stored 0 gives false, while 1
                // or 2 gives true. Validity and purchase times stay raw Long values.
                TicketMetaEntity(
                    metaId = statement.getText(_cursorIndexOfMetaId),
                    purchaseId = statement.getText(_cursorIndexOfPurchaseId),
                    title = statement.getText(_cursorIndexOfTitle),
                    description = if (statement.isNull(_cursorIndexOfDescription)) null else statement.getText(
                        _cursorIndexOfDescription
                    ),
                    anonymous = statement.getLong(_cursorIndexOfAnonymous).toInt() != 0,
                    customerCode = statement.getText(_cursorIndexOfCustomerCode),
                    validityBegin = statement.getLong(_cursorIndexOfValidityBegin),
                    validityEnd = statement.getLong(_cursorIndexOfValidityEnd),
                    displayValidityEnd = statement.getLong(_cursorIndexOfDisplayValidityEnd),
                    displayTicketTemplateEnd = statement.getLong(_cursorIndexOfDisplayTicketTemplateEnd),
                    validDateTime = if (statement.isNull(_cursorIndexOfValidDateTime)) null else statement.getText(
                        _cursorIndexOfValidDateTime
                    ),
                    purchaseTimestamp = statement.getLong(_cursorIndexOfPurchaseTimestamp),
                    distributionMethod = statement.getText(_cursorIndexOfDistributionMethod),
                    nextActions = statement.getText(_cursorIndexOfNextActions),
                    price = if (statement.isNull(_cursorIndexOfPrice)) null else statement.getText(_cursorIndexOfPrice),
                    vat = if (statement.isNull(_cursorIndexOfVat)) null else statement.getText(_cursorIndexOfVat),
                    currency = if (statement.isNull(_cursorIndexOfCurrency)) null else statement.getText(
                        _cursorIndexOfCurrency
                    ),
                    deviceIdentifier = if (statement.isNull(_cursorIndexOfDeviceIdentifier)) null else statement.getText(
                        _cursorIndexOfDeviceIdentifier
                    ),
                    activation = statement.getText(_cursorIndexOfActivation),
                    returnTripValidityBegin = if (statement.isNull(_cursorIndexOfReturnTripValidityBegin)) null else statement.getLong(
                        _cursorIndexOfReturnTripValidityBegin
                    ),
                    returnTripValidityEnd = if (statement.isNull(_cursorIndexOfReturnTripValidityEnd)) null else statement.getLong(
                        _cursorIndexOfReturnTripValidityEnd
                    ),
                    hasTemplate = statement.getLong(_cursorIndexOfHasTemplate).toInt() != 0,
                    loading = statement.getLong(_cursorIndexOfLoading).toInt() != 0,
                    downloadError = statement.getLong(_cursorIndexOfDownloadError).toInt() != 0,
                    ticketSecurityEnabled = statement.getLong(_cursorIndexOfTicketSecurityEnabled).toInt() != 0,
                    ticketSecurityFallback = statement.getLong(_cursorIndexOfTicketSecurityFallback).toInt() != 0,
                )
            } else {
                // When no row matches, the caller gets null instead of an exception.
                null
            }
        } finally {
            // Runs on the mapped path, on the null path and when any bind, lookup or read throws,
            // so the prepared statement is released on every way out of invoke.
            statement.close()
        }
    }
}
