/*
 * Implements one unary function whose behaviour is chosen by type. For type 0 the input is a
 * JsonObject, and the Destination held in argument is converted by JsonMapper and passed to that
 * object's p together with the key "destination"; the result is Unit. Every other type treats the
 * input as an SQLiteConnection and argument as a purchase id. It reads at most one ticket_meta row
 * for that id and maps the columns to a TicketMetaEntity, or returns null when no row matches.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

import com.google.gson.JsonObject
import de.rendavia.mticket.peer.ticket.TicketMetaEntity

/**
 * The type of argument depends on type: a Destination for 0 and a purchase id String otherwise. A
 * mismatch fails with ClassCastException at the cast.
 */
class TicketMetaFunction(val type: Int, val argument: Any?) : UnaryFunction<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (type) {
            0 -> {
                // Receiver of the modifiedFieldsCopy block: stores the destination as JSON
                val json = input as JsonObject
                // A non-Destination argument makes the cast throw before p is called.
                json.p(JsonMapper.INSTANCE.toJsonElement(argument as Destination), "destination")
                // This branch has no result of its own, so it returns Unit to satisfy the Any?
                // return type.
                return Unit
            }
            else -> {
                val purchaseId = argument as String
                val connection = input as SQLiteConnection
                // The purchase id is bound as parameter 1 instead of being placed in the SQL text.
                // LIMIT 1 means at most one row is read even if several rows share the id.
                val statement = connection.prepare("SELECT * FROM ticket_meta WHERE purchase_id = ? LIMIT 1")
                // Stays null unless step finds a row, so an unknown purchase id produces a null
                // result.
                var ticketMetaEntity: TicketMetaEntity? = null
                // The finally block closes the statement on the normal path and also when binding,
                // column lookup or reading throws.
                try {
                    statement.bindText(1, purchaseId)
                    // Column indices are looked up by name once, before stepping, so the mapping
                    // does not depend on the column order SELECT * returns.
                    val metaIdColumn = getColumnIndex(statement, "meta_id")
                    val purchaseIdColumn = getColumnIndex(statement, "purchase_id")
                    val titleColumn = getColumnIndex(statement, "title")
                    val descriptionColumn = getColumnIndex(statement, "description")
                    val anonymousColumn = getColumnIndex(statement, "anonymous")
                    val customerCodeColumn = getColumnIndex(statement, "customer_code")
                    val validityBeginColumn = getColumnIndex(statement, "validity_begin")
                    val validityEndColumn = getColumnIndex(statement, "validity_end")
                    val displayValidityEndColumn = getColumnIndex(statement, "display_validity_end")
                    val displayTicketTemplateEndColumn = getColumnIndex(statement, "display_ticket_template_end")
                    val validDateTimeColumn = getColumnIndex(statement, "valid_date_time")
                    val purchaseTimestampColumn = getColumnIndex(statement, "purchase_timestamp")
                    val distributionMethodColumn = getColumnIndex(statement, "distribution_method")
                    val nextActionsColumn = getColumnIndex(statement, "next_actions")
                    val priceColumn = getColumnIndex(statement, "price")
                    val vatColumn = getColumnIndex(statement, "vat")
                    val currencyColumn = getColumnIndex(statement, "currency")
                    val deviceIdentifierColumn = getColumnIndex(statement, "device_identifier")
                    val activationColumn = getColumnIndex(statement, "activation")
                    val returnTripValidityBeginColumn = getColumnIndex(statement, "return_trip_validity_begin")
                    val returnTripValidityEndColumn = getColumnIndex(statement, "return_trip_validity_end")
                    val hasTemplateColumn = getColumnIndex(statement, "has_template")
                    val loadingColumn = getColumnIndex(statement, "loading")
                    val downloadErrorColumn = getColumnIndex(statement, "download_error")
                    val ticketSecurityEnabledColumn = getColumnIndex(statement, "ticket_security_enabled")
                    val ticketSecurityFallbackColumn = getColumnIndex(statement, "ticket_security_fallback")
                    // step returns true only when a row is available; false leaves
                    // ticketMetaEntity null.
                    if (statement.step()) {
                        val metaId = statement.getText(metaIdColumn)
                        val ticketPurchaseId = statement.getText(purchaseIdColumn)
                        val title = statement.getText(titleColumn)
                        // Columns that may hold NULL are checked with isNull and mapped to Kotlin
                        // null. The other columns are read directly and are expected to hold a
                        // value.
                        val description = if (statement.isNull(descriptionColumn)) null else statement.getText(descriptionColumn)
                        // Flags are stored as integers: 0 reads as false, and any other value,
                        // such as 1, reads as true.
                        val anonymous = statement.getLong(anonymousColumn).toInt() != 0
                        val customerCode = statement.getText(customerCodeColumn)
                        val validityBegin = statement.getLong(validityBeginColumn)
                        val validityEnd = statement.getLong(validityEndColumn)
                        val displayValidityEnd = statement.getLong(displayValidityEndColumn)
                        val displayTicketTemplateEnd = statement.getLong(displayTicketTemplateEndColumn)
                        val validDateTime = if (statement.isNull(validDateTimeColumn)) null else statement.getText(validDateTimeColumn)
                        val purchaseTimestamp = statement.getLong(purchaseTimestampColumn)
                        val distributionMethod = statement.getText(distributionMethodColumn)
                        val nextActions = statement.getText(nextActionsColumn)
                        val price = if (statement.isNull(priceColumn)) null else statement.getText(priceColumn)
                        val vat = if (statement.isNull(vatColumn)) null else statement.getText(vatColumn)
                        val currency = if (statement.isNull(currencyColumn)) null else statement.getText(currencyColumn)
                        val deviceIdentifier = if (statement.isNull(deviceIdentifierColumn)) null else statement.getText(deviceIdentifierColumn)
                        val activation = statement.getText(activationColumn)
                        // Nullable timestamps become Long?, so a missing return-trip validity
                        // stays null rather than 0.
                        val returnTripValidityBegin = if (statement.isNull(returnTripValidityBeginColumn)) null else statement.getLong(returnTripValidityBeginColumn)
                        val returnTripValidityEnd = if (statement.isNull(returnTripValidityEndColumn)) null else statement.getLong(returnTripValidityEndColumn)
                        val hasTemplate = statement.getLong(hasTemplateColumn).toInt() != 0
                        val loading = statement.getLong(loadingColumn).toInt() != 0
                        val downloadError = statement.getLong(downloadErrorColumn).toInt() != 0
                        val ticketSecurityEnabled = statement.getLong(ticketSecurityEnabledColumn).toInt() != 0
                        val ticketSecurityFallback = statement.getLong(ticketSecurityFallbackColumn).toInt() != 0
                        // Arguments are positional and must follow TicketMetaEntity's constructor
                        // order. Two swapped columns of the same type would still compile but put
                        // values in the wrong fields.
                        ticketMetaEntity = TicketMetaEntity(
                            metaId, ticketPurchaseId, title, description, anonymous, customerCode, validityBegin, validityEnd, displayValidityEnd, displayTicketTemplateEnd, validDateTime, purchaseTimestamp, distributionMethod, nextActions, price, vat, currency, deviceIdentifier, activation, returnTripValidityBegin, returnTripValidityEnd, hasTemplate, loading, downloadError,
                            ticketSecurityEnabled, ticketSecurityFallback
                        )
                    }
                } finally {
                    statement.close()
                }

                // Returned after the statement is closed; the caller receives the entity or null
                // as Any?.
                return ticketMetaEntity
            }
        }
    }
}
