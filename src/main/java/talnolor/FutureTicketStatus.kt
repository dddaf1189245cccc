/*
 * Describes a ticket whose validity has not started yet: the status name is "future", the validity
 * text counts down to validFrom() using the clock obtained through ServiceLocator, and the status
 * and header layouts prefer the future variants, falling back to the global ones. Such tickets are
 * never refreshable.
 */
package talnolor

import android.content.Context
import de.tickeos.mobile.android.R
import java.util.Date

class FutureTicketStatus(begin: Date, end: Date): TicketStatus(begin, end) {
    override fun getStatusName(): String {
        return "future"
    }

    override fun describeValidity(context: Context): ColoredTextHolder {
        val result = ColoredTextHolder()
        val currentTimeMs = ServiceLocator.getService(context).clock.currentTimeMillis()
        // Goes negative once the clock passes validFrom(); such a value lands in the minute branch
        // below and yields the one-minute text.
        val timeUntilValidityMs = validFrom().time - currentTimeMs
        // Days and hours are truncated while minutes are rounded up: 50 h (180,000,000 ms) gives 2
        // days, 3.5 h gives 3 hours, and 150,000 ms gives (150000 + 59999) / 60000 = 3 minutes.
        val validityString: String = if (timeUntilValidityMs >= 24 * 60 * 60L * 1000L) {
            // Valid in days
            if (timeUntilValidityMs < 2 * 24 * 60 * 60L * 1000L) {
                // Less than 2 days, but at least 24h until validity
                context.getString(R.string.eos_ms_tickeos_ticketstatus_valid_in_one_day)
            } else {
                // At least 2 days
                context.getString(
                        R.string.eos_ms_tickeos_ticketstatus_valid_in_days,
                        (timeUntilValidityMs / (24 * 60 * 60 * 1000L)).toString()
                )
            }
        } else if (timeUntilValidityMs >= 60 * 60L * 1000L) {
            // Valid in hours
            if (timeUntilValidityMs < 2 * 60 * 60L * 1000L) {
                // Less than 2 hours, but at least 60 min until validity
                context.getString(R.string.eos_ms_tickeos_ticketstatus_valid_in_one_hour)
            } else {
                // At least 2 hours
                context.getString(
                        R.string.eos_ms_tickeos_ticketstatus_valid_in_hours,
                        (timeUntilValidityMs / (60 * 60L * 1000L)).toString()
                )
            }
        } else {
            // valid in minutes
            if (timeUntilValidityMs < 2 * 60L * 1000L) {
                // Less than 2 minutes until validity
                context.getString(R.string.eos_ms_tickeos_ticketstatus_validity_in_one_minute)
            } else {
                // At least 2 minutes, rounded up to full minutes
                context.getString(
                        R.string.eos_ms_tickeos_ticketstatus_validity_in_minutes, ((timeUntilValidityMs + 59999) / (60L * 1000L)).toString()
                )
            }
        }

        // The chosen phrase is wrapped in the outer valid-in string and colored with the theme
        // attribute for loading status text.
        result.setColoredText(
                context,
                context.getString(R.string.eos_ms_tickeos_ticketstatus_valid_in, validityString),
                R.attr.eos_ms_tickeos_ticket_status_text_loading
        )
        return result
    }

    override fun buildStatus(ticket: TicketStatusConfig): TicketStatusLayout {
        return TicketStatusLayoutMerger.merge(ticket.global, ticket.future)
    }

    override fun mergeHeader(ticketHeader: TicketHeader): TicketHeaderLayout {
        val globalLayout: TicketHeaderLayout = ticketHeader.global
        val localLayout: TicketHeaderLayout? = ticketHeader.future
        // Without a future header the global layout is returned unchanged.
        if (localLayout == null) {
            return globalLayout
        }
        // Missing fields are copied from the global layout into the future layout in place, so the
        // ticketHeader's future object keeps them after this call.
        if (localLayout.ticketHeaderContent == null) {
            localLayout.ticketHeaderContent = globalLayout.ticketHeaderContent
        }
        if (localLayout.headerRowList == null) {
            localLayout.headerRowList = globalLayout.headerRowList
        }
        return localLayout
    }

    override fun isRefreshable(ticket: Ticket2): Boolean {
        return false
    }
}
