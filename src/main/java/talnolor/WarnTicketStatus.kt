/*
 * Ticket status for the "warn" key: its badge shows the valid-status string with the success text
 * attribute, such tickets are never refundable, and TicketStatusFactory builds the status object
 * from the input's details and validity.
 */
package talnolor

import android.content.Context
import de.tickeos.mobile.android.R
import java.util.Date

class WarnTicketStatus(validFrom: Date?, validTo: Date?) :
    BaseTicketStatus(validFrom, validTo) {
    override fun statusKey(): String {
        return STATUS_KEY
    }

    override fun createBadge(context: Context): ColoredTextHolder {
        val holder = ColoredTextHolder()
        holder.setText(
            context,
            R.string.eos_ms_tickeos_ticketstatus_valid,
            R.attr.eos_ms_tickeos_ticket_status_text_success
        )
        return holder
    }

    override fun createTicketStatus(ticket: TicketStatusInput): TicketStatus {
        return TicketStatusFactory.create(ticket.details(), ticket.validity())
    }

    /**
     * Falls back to the global layout when there is no warn layout; otherwise it fills warn's
     * missing content and rows from global in place, so the warn object keeps those values after
     * the call.
     */
    override fun mergeHeaderLayout(headers: HeaderLayoutSet): TicketHeaderLayout {
        val global = headers.global
        val warn = headers.warn ?: return global
        if (warn.ticketHeaderContent == null) {
            warn.ticketHeaderContent = global.ticketHeaderContent
        }
        if (warn.headerRowList == null) {
            warn.headerRowList = global.headerRowList
        }
        return warn
    }

    override fun isRefundable(pb: PromptState): Boolean {
        return false
    }

    companion object {
        const val STATUS_KEY = "warn"
    }
}
