/*
 * Binds a ticket's validity to a ticket view: it sets a click listener, picks the state from the
 * clock time against validFrom and validTo, fills headline, subtitle and progress-bar text, and
 * sets a progress percentage.
 */
package talnolor;

import android.content.Context;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiTicket;

public final class TicketBinder {
    public static void bind(Context context, EosUiTicket view, TicketValidity ticket, String ticketMobileId, TimeListener timeListener) {
        long currentTime;
        view.setOnClickListener(new TicketClickListener(timeListener, ticket, ticketMobileId));

        currentTime = ServiceLocator.getService(context).getClock().currentTimeMillis();

        EosUiTicket.TicketState state;

        // Inclusive on both ends, so a ticket is active at exactly validFrom and validTo; before
        // it shows as UPCOMING, after it as BUY_AGAIN.
        if (ticket.getValidFrom().getTime() <= currentTime && ticket.getValidTo().getTime() >= currentTime) {
            state = EosUiTicket.TicketState.ACTIVE;
        } else if (ticket.getValidFrom().getTime() > currentTime) {
            state = EosUiTicket.TicketState.UPCOMING;
        } else {
            state = EosUiTicket.TicketState.BUY_AGAIN;
        }

        view.setTicketState(state);
        view.setHasTicketStack(true);
        view.setHeadlineText(ticket.getHeadline());
        view.setSubtitleText(ticket.getSubtitle());
        if (state == EosUiTicket.TicketState.DOWNLOADING) {
            view.setProgressbarText(context.getString(R.string.eos_ms_tickeos_ticketstatus_loading));
        } else {
            view.setProgressbarText(ticket.getProgressText());
        }


        // The clock is read again, so progress uses a time taken after the texts were set.
        currentTime = ServiceLocator.getService(context).getClock().currentTimeMillis();

        // elapsed share of the validity period in percent, 100 at most
        if (ticket.getValidTo().getTime() - ticket.getValidFrom().getTime() > 0) {
            view.setProgress(Math.min(100, (int) (((double) currentTime - ticket.getValidFrom().getTime()) / (ticket.getValidTo().getTime() - ticket.getValidFrom().getTime()) * 100.0)));
        }
    }
}
