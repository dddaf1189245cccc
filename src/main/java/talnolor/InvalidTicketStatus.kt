/*
 * Gives an invalid ticket its status behaviour: the fixed name "invalid", a badge drawn with the
 * disabled text attribute, a summary built from the ticket info's primary and secondary values,
 * and a header layout that falls back to the global one.
 */
package talnolor

import android.content.Context

import de.tickeos.mobile.android.R

import java.util.Date

/**
 * TicketStatus that represents an invalid Ticket.
 */
class InvalidTicketStatus : BaseTicketStatus {
    constructor(validityBegin: Date?, validityEnd: Date?) : super(validityBegin, validityEnd) {}

    override fun getStatusName(): String? {
        return "invalid"
    }

    override fun createBadge(context: Context): ColoredTextHolder {
        val badge = ColoredTextHolder()
        badge.setText(context, R.string.eos_ms_tickeos_ticketstatus_invalid, R.attr.eos_ms_tickeos_ticket_status_text_disabled)
        return badge
    }

    /**
     * Returns false whatever the ticket's dates are.
     */
    override fun isExpired(ticket: Ticket2): Boolean {
        return false
    }

    override fun createSummary(ticketInfo: TicketInfo2): TicketSummary? {
        return TicketStatusFactory.create(ticketInfo.primaryInfo(), ticketInfo.secondaryInfo())
    }

    override fun mergeHeaderLayout(headerConfig: TicketHeaderConfig): TicketHeaderLayout {
        val globalHeaderLayout: TicketHeaderLayout = headerConfig.getGlobal()
        val invalidHeaderLayout: TicketHeaderLayout? = headerConfig.getInvalid()
        // With no invalid-specific layout, the global layout is returned unchanged.
        if (invalidHeaderLayout == null) {
            return globalHeaderLayout
        }
        // Missing content and rows are copied from the global layout into the invalid layout
        // object itself, so that object stays filled in on later calls.
        if (invalidHeaderLayout.getTicketHeaderContent() == null) {
            invalidHeaderLayout.setTicketHeaderContent(globalHeaderLayout.getTicketHeaderContent())
        }
        if (invalidHeaderLayout.headerRowList == null) {
            invalidHeaderLayout.headerRowList = globalHeaderLayout.headerRowList
        }
        return invalidHeaderLayout
    }
}
