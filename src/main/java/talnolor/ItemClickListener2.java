/*
 * Forwards a view click to the holder's onClick callback, passing the TrackingKind captured when
 * the listener was built.
 */
package talnolor;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final TicketListAdapter.TicketViewHolder holder;
    public final TrackingKind item;

    public ItemClickListener2(TicketListAdapter.TicketViewHolder ticketViewHolder, TrackingKind trackingKind) {
        this.holder = ticketViewHolder;
        this.item = trackingKind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback is read from the holder at click time, not when the listener is created.
        this.holder.onClick.invoke(this.item);
    }
}
