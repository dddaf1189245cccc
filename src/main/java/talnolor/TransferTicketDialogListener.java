/*
 * Dialog action that, when its button is clicked, opens a second dialog asking the user to confirm
 * a ticket transfer.
 */
package talnolor;

import android.content.Context;
import android.content.DialogInterface;

import de.tickeos.mobile.android.R;

public final class TransferTicketDialogListener extends ActionDialog.Action {
    public final Logger6 callback;
    public final Context context;
    public final Ticket2 ticket;

    public TransferTicketDialogListener(CharSequence buttonText, Ticket2 ticket, Context context, Logger6 callback) {
        super(buttonText);
        this.ticket = ticket;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        androidx.appcompat.app.d.a builder = DialogBuilders.create(this.context, R.string.eos_ms_tickeos_dialog_transfer_ticket_title, R.string.eos_ms_tickeos_dialog_transfer_ticket_message);
        builder.d(R.string.eos_ms_dialog_cancel, null);
        // The confirm action passes the same context, ticket and callback to a
        // TransferTicketClickListener, while the cancel button above gets no listener.
        builder.h(R.string.eos_ms_tickeos_dialog_transfer_ticket_action_1, new TransferTicketClickListener(this.context, this.ticket, this.callback));
        // Called only after the title, message and both buttons have been set.
        builder.m();
    }
}
