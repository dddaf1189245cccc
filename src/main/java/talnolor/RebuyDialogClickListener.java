/*
 * Dialog action that rebuys a ticket. It first makes sure the ticket has an active action, then
 * tags that action with an origin based on whether the ticket had expired at the captured time.
 * Finally it opens either the internal or the external product screen, depending on the action's
 * flag.
 */
package talnolor;

import android.content.DialogInterface;

import java.util.List;

public final class RebuyDialogClickListener extends DialogBuilder.Action {
    public final Ticket2 ticket;
    public final long timeMillis;
    public final RebuyCallback callback;

    public RebuyDialogClickListener(CharSequence charSequence, Ticket2 ticket2, long j, RebuyCallback rebuyCallback) {
        super(charSequence);
        this.ticket = ticket2;
        this.timeMillis = j;
        this.callback = rebuyCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str;
        Ticket2 ticket2 = this.ticket;
        // With no active action, a rebuy action with the product key is appended to the ticket's
        // action list before the lookups below.
        if (ticket2.findActiveAction() == null) {
            RebuyAction rebuyAction = new RebuyAction();
            rebuyAction.setKey("PRODUCT_TICKEOS_REBUY");
            rebuyAction.setLocation(ticket2.findActiveAction() != null ? ticket2.findActiveAction().getLocation() : null);
            List<Connection2> ticketActions = ticket2.getTicketActions();
            ticketActions.add(rebuyAction);
            ticket2.setTicketActions(ticketActions);
        }
        // A ticket expired at the captured time gets the history origin; otherwise it gets the
        // ticket list origin.
        if (ticket2.isExpiredAt(this.timeMillis)) {
            str = "rebuy_history";
        } else {
            str = "rebuy_ticketlist";
        }
        ticket2.findActiveAction().applyOrigin(str);
        if (!ticket2.findActiveAction().isFlagged()) {
            // Unflagged actions are cast to RebuyAction for the internal screen and flagged ones
            // to ProductAction, so the active action must be of the matching type.
            this.callback.showProduct(new ProductFragment((RebuyAction) ticket2.findActiveAction()));
            return;
        }
        ExternalProductFragment externalProductFragment = new ExternalProductFragment();
        externalProductFragment.pendingFavorite = (ProductAction) ticket2.findActiveAction();
        externalProductFragment.relationProduct = externalProductFragment.pendingFavorite.getParams();
        this.callback.showExternalProduct(externalProductFragment);
    }
}
