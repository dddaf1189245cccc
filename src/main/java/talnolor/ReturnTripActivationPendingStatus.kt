/*
 * Header status for a ticket whose return trip is waiting for activation. It provides a status key
 * and a status text styled with the loading attribute, selects the matching header info, and
 * merges its own header layout with the global one.
 */
package talnolor

import android.content.Context
import de.tickeos.mobile.android.R
import java.util.Date

internal class ReturnTripActivationPendingStatus(
    validityBegin: Date,
    validityEnd: Date,
) : TicketHeaderStatus(
    validityBegin,
    validityEnd
) {

    override val statusKey: String
        get() = "return_trip_activation_pending"

    override fun createStatusInfo(context: Context): ColoredTextHolder {
        return ColoredTextHolder().apply {
            setText(
                context,
                R.string.eos_ms_tickeos_ticketstatus_return_trip_activation_pending,
                R.attr.eos_ms_tickeos_ticket_status_text_loading
            )
        }
    }

    override fun toHeader(headerInfos: TicketHeaderInfos): TicketHeaderInfo {
        return headerInfos.returnTripActivationPending
    }

    /**
     * Uses the global layout when no status-specific layout exists. Otherwise it copies only the
     * missing content and row list over from the global layout, then returns the status layout,
     * which is changed in place.
     */
    override fun mergeHeaderLayout(headerLayout: TicketHeader): TicketHeaderLayout {
        val globalHeaderLayout = headerLayout.global
        val statusHeaderLayout = headerLayout.returnTripActivationPending
        if (statusHeaderLayout == null) {
            return globalHeaderLayout
        }
        if (statusHeaderLayout.ticketHeaderContent == null) {
            statusHeaderLayout.ticketHeaderContent = globalHeaderLayout.ticketHeaderContent
        }
        if (statusHeaderLayout.headerRowList == null) {
            statusHeaderLayout.headerRowList = globalHeaderLayout.headerRowList
        }
        return statusHeaderLayout
    }

    /**
     * True only when the ticket is non-null, is activated, and has no return trip.
     */
    override fun isActiveTrip(ticket: Ticket2?): Boolean {
        return ticket != null && ticket.isActivated && !ticket.hasReturnTrip
    }
}
