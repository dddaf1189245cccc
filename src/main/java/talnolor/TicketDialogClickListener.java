/*
 * Closes the ticket activity whenever any dialog button is pressed; which button does not matter.
 */
package talnolor;

import android.content.DialogInterface;

import de.rendavia.mticket.ticket.TickeosTicketActivity;

public final class TicketDialogClickListener implements DialogInterface.OnClickListener {

    public final TickeosTicketActivity activity;

    public TicketDialogClickListener(TickeosTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }

}
