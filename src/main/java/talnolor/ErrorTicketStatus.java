/*
 * Ticket status for an error case: it shows the text Unknown in the error status colour attribute,
 * is never offline capable and has no subtitle. Its header content comes from the given source,
 * and its header layout is the header's global layout.
 */
package talnolor;

import android.content.Context;

import de.tickeos.mobile.android.R;

import java.util.Date;

public final class ErrorTicketStatus extends TicketStatusBase {
    public ErrorTicketStatus(Date date, Date date2) {
        super(date, date2);
    }

    @Override
    public final ColoredTextHolder getStatusText(Context context) {
        ColoredTextHolder coloredTextHolder = new ColoredTextHolder();
        coloredTextHolder.setColoredText(context, "Unknown", R.attr.eos_ms_tickeos_ticket_status_text_error);
        return coloredTextHolder;
    }

    @Override
    public final boolean isOfflineCapable(Ticket2 ticket2) {
        return false;
    }

    @Override
    public final TicketHeaderContent toHeaderContent(TicketHeaderSource ticketHeaderSource) {
        // A null source gives null header content instead of throwing.
        if (ticketHeaderSource == null) {
            return null;
        }
        return ticketHeaderSource.getHeaderContent();
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final TicketHeaderLayout getHeaderLayout(TicketHeader ticketHeader) {
        // Unlike toHeaderContent, this does not check for null, so a null ticketHeader throws
        // NullPointerException.
        return ticketHeader.getGlobal();
    }
}
