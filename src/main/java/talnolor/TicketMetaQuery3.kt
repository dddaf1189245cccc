/*
 * Runs a prepared SQL query against ticket_meta and turns each row into a TicketMetaEntity. The
 * timestamp is bound to both validity conditions and the row limit is bound to 1. Column indexes
 * are looked up by name once, then every row is read with null checks on the optional columns. The
 * statement is closed in a finally block whether reading succeeds or throws.
 */
package talnolor

import de.rendavia.mticket.peer.ticket.TicketMetaEntity

/**
 * Loads the most recently purchased ticket that is valid at [timestamp].
 *
 * @return At most one ticket as [ArrayList] of [TicketMetaEntity].
 */
class TicketMetaQuery3(val timestamp: Long) : SingleArgFunction<DbConnection, ArrayList<TicketMetaEntity>> {

    override fun invoke(_connection: DbConnection): ArrayList<TicketMetaEntity> {
        val timestamp = this.timestamp
        // The CASE uses display_validity_end when it is set and positive, else validity_end.
        // Example at timestamp 1000 with validity_begin 900: display_validity_end 0 and
        // validity_end 1200 gives 1200 > 1000, so the row matches. A display_validity_end of 950
        // excludes the row even though validity_end is later.
        val statement = _connection.prepare(
            "SELECT * FROM ticket_meta WHERE " +
                    "CASE WHEN display_validity_end IS NOT NULL AND display_validity_end > 0 " +
                    "THEN display_validity_end " +
                    "ELSE validity_end " +
                    "END > ? AND " +
                    "validity_begin <= ? " +
                    "ORDER BY purchase_timestamp DESC " +
                    "LIMIT ?"
        )
        // Closing in finally covers both the normal return and any exception thrown while binding
        // or reading.
        try {
            // Parameters are numbered from 1: the first two are the timestamp for the end and
            // begin checks, the third is the LIMIT.
            statement.bindLong(1, timestamp)
            statement.bindLong(2, timestamp)
            statement.bindLong(3, 1L)
            // Indexes are resolved by column name, so the mapping does not depend on the column
            // order that SELECT * returns.
            val metaIdIndex = StatementColumns.indexOf(statement, "meta_id")
            val purchaseIdIndex = StatementColumns.indexOf(statement, "purchase_id")
            val titleIndex = StatementColumns.indexOf(statement, "title")
            val descriptionIndex = StatementColumns.indexOf(statement, "description")
            val anonymousIndex = StatementColumns.indexOf(statement, "anonymous")
            val customerCodeIndex = StatementColumns.indexOf(statement, "customer_code")
            val validityBeginIndex = StatementColumns.indexOf(statement, "validity_begin")
            val validityEndIndex = StatementColumns.indexOf(statement, "validity_end")
            val displayValidityEndIndex = StatementColumns.indexOf(statement, "display_validity_end")
            val displayTicketTemplateEndIndex = StatementColumns.indexOf(statement, "display_ticket_template_end")
            val validDateTimeIndex = StatementColumns.indexOf(statement, "valid_date_time")
            val purchaseTimestampIndex = StatementColumns.indexOf(statement, "purchase_timestamp")
            val distributionMethodIndex = StatementColumns.indexOf(statement, "distribution_method")
            val nextActionsIndex = StatementColumns.indexOf(statement, "next_actions")
            val priceIndex = StatementColumns.indexOf(statement, "price")
            val vatIndex = StatementColumns.indexOf(statement, "vat")
            val currencyIndex = StatementColumns.indexOf(statement, "currency")
            val deviceIdentifierIndex = StatementColumns.indexOf(statement, "device_identifier")
            val activationIndex = StatementColumns.indexOf(statement, "activation")
            val returnTripValidityBeginIndex = StatementColumns.indexOf(statement, "return_trip_validity_begin")
            val returnTripValidityEndIndex = StatementColumns.indexOf(statement, "return_trip_validity_end")
            val hasTemplateIndex = StatementColumns.indexOf(statement, "has_template")
            val loadingIndex = StatementColumns.indexOf(statement, "loading")
            val downloadErrorIndex = StatementColumns.indexOf(statement, "download_error")
            val ticketSecurityEnabledIndex = StatementColumns.indexOf(statement, "ticket_security_enabled")
            val ticketSecurityFallbackIndex = StatementColumns.indexOf(statement, "ticket_security_fallback")
            val result = ArrayList<TicketMetaEntity>()
            // step moves to the next row and returns false when none is left; with LIMIT 1 the
            // loop body runs at most once, and no match leaves the list empty.
            while (statement.step()) {
                val metaId = statement.getText(metaIdIndex)
                val purchaseId = statement.getText(purchaseIdIndex)
                val title = statement.getText(titleIndex)
                // Optional columns are checked with isNull first and become Kotlin nulls; the
                // other columns are read directly.
                val description: String? =
                    if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex)
                // Flags are stored as integers, and any value that is nonzero after conversion to
                // Int reads as true.
                val anonymous = statement.getLong(anonymousIndex).toInt() != 0
                val customerCode = statement.getText(customerCodeIndex)
                val validityBegin = statement.getLong(validityBeginIndex)
                val validityEnd = statement.getLong(validityEndIndex)
                val displayValidityEnd = statement.getLong(displayValidityEndIndex)
                val displayTicketTemplateEnd = statement.getLong(displayTicketTemplateEndIndex)
                val validDateTime: String? =
                    if (statement.isNull(validDateTimeIndex)) null else statement.getText(validDateTimeIndex)
                val purchaseTimestamp = statement.getLong(purchaseTimestampIndex)
                val distributionMethod = statement.getText(distributionMethodIndex)
                val nextActions = statement.getText(nextActionsIndex)
                val price: String? = if (statement.isNull(priceIndex)) null else statement.getText(priceIndex)
                val vat: String? = if (statement.isNull(vatIndex)) null else statement.getText(vatIndex)
                val currency: String? = if (statement.isNull(currencyIndex)) null else statement.getText(currencyIndex)
                val deviceIdentifier: String? =
                    if (statement.isNull(deviceIdentifierIndex)) null else statement.getText(deviceIdentifierIndex)
                val activation = statement.getText(activationIndex)
                // The return-trip bounds are nullable Longs, so a missing return trip stays null
                // instead of becoming 0.
                val returnTripValidityBegin: Long? =
                    if (statement.isNull(returnTripValidityBeginIndex)) null else statement.getLong(returnTripValidityBeginIndex)
                val returnTripValidityEnd: Long? =
                    if (statement.isNull(returnTripValidityEndIndex)) null else statement.getLong(returnTripValidityEndIndex)
                val hasTemplate = statement.getLong(hasTemplateIndex).toInt() != 0
                val loading = statement.getLong(loadingIndex).toInt() != 0
                val downloadError = statement.getLong(downloadErrorIndex).toInt() != 0
                val ticketSecurityEnabled = statement.getLong(ticketSecurityEnabledIndex).toInt() != 0
                val ticketSecurityFallback = statement.getLong(ticketSecurityFallbackIndex).toInt() != 0
                // Arguments are positional and must follow the TicketMetaEntity constructor's
                // parameter order exactly.
                result.add(
                    TicketMetaEntity(
                        metaId, purchaseId, title, description, anonymous, customerCode,
                        validityBegin, validityEnd, displayValidityEnd, displayTicketTemplateEnd,
                        validDateTime, purchaseTimestamp, distributionMethod, nextActions, price, vat,
                        currency, deviceIdentifier, activation, returnTripValidityBegin,
                        returnTripValidityEnd, hasTemplate, loading, downloadError,
                        ticketSecurityEnabled, ticketSecurityFallback
                    )
                )
            }
            // The list is returned after the finally block has closed the statement.
            return result
        } finally {
            statement.close()
        }
    }
}
