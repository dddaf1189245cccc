/*
 * Looks up one ticket row by purchase id on the given connection and maps it to a
 * BaseTicketEntity, returning null when no row matches. The statement is prepared, bound and
 * stepped at most once. It is closed in finally, also when a column lookup or a read throws.
 */
package talnolor

import de.rendavia.mticket.model.ticket.BaseTicketEntity

class TicketByPurchaseQuery(
    @JvmField val purchaseId: String
) : Invokable1 {
    override fun invoke(o: Any?): Any? {
        val connection = o as DbConnection
        // With LIMIT 1, if several rows share the purchase id, only the first row the database
        // returns is mapped.
        val statement = connection.prepare("SELECT * FROM ticket WHERE purchase_id = ? LIMIT 1")
        try {
            // Index 1 refers to the only ? placeholder in the query.
            statement.bindText(1, purchaseId)
            // Column indices are resolved by name before stepping, so a missing column fails in
            // indexOrThrow even when no row matches.
            val ticketIdColumn = StatementColumns.indexOrThrow(statement, "ticket_id")
            val purchaseIdColumn = StatementColumns.indexOrThrow(statement, "purchase_id")
            val metaColumn = StatementColumns.indexOrThrow(statement, "meta")
            val metaSignatureColumn = StatementColumns.indexOrThrow(statement, "meta_signature")
            val templateColumn = StatementColumns.indexOrThrow(statement, "template")
            val templateSignatureColumn = StatementColumns.indexOrThrow(statement, "template_signature")
            val certificateColumn = StatementColumns.indexOrThrow(statement, "certificate")
            val aztecContentColumn = StatementColumns.indexOrThrow(statement, "aztec_content")
            var ticket: BaseTicketEntity? = null
            // Only one step is taken. A false result means no match, and ticket stays null.
            if (statement.step()) {
                // ticket_id, purchase_id and meta are read without a null check. The other five
                // columns map SQL NULL to a Kotlin null.
                val ticketId = statement.getText(ticketIdColumn)
                val storedPurchaseId = statement.getText(purchaseIdColumn)
                val meta = statement.getText(metaColumn)
                val metaSignature = if (statement.isNull(metaSignatureColumn)) null else statement.getText(metaSignatureColumn)
                val template = if (statement.isNull(templateColumn)) null else statement.getText(templateColumn)
                val templateSignature = if (statement.isNull(templateSignatureColumn)) null else statement.getText(templateSignatureColumn)
                val certificate = if (statement.isNull(certificateColumn)) null else statement.getText(certificateColumn)
                val aztecContent = if (statement.isNull(aztecContentColumn)) null else statement.getText(aztecContentColumn)
                ticket = BaseTicketEntity(
                    ticketId,
                    storedPurchaseId,
                    meta,
                    metaSignature,
                    template,
                    templateSignature,
                    certificate,
                    aztecContent
                )
            }
            return ticket
        } finally {
            statement.close()
        }
    }
}
