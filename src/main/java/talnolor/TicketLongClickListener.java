/*
 * Long-click listener that opens a popup menu anchored to the holder's list item. It inflates the
 * ticket-user context menu into it and sends item clicks to a menu listener built from the same
 * holder and ticket user. It returns true, so the long click always counts as consumed.
 */
package talnolor;

import android.view.View;
import android.widget.PopupMenu;

import de.tickeos.mobile.android.R;

public final class TicketLongClickListener implements View.OnLongClickListener {
    public final TicketUserAdapter.TicketUserViewHolder holder;
    public final TicketUser callback;

    public TicketLongClickListener(TicketUserAdapter.TicketUserViewHolder ticketUserViewHolder, TicketUser ticketUser) {
        this.holder = ticketUserViewHolder;
        this.callback = ticketUser;
    }

    @Override
    public final boolean onLongClick(View view) {
        TicketUserAdapter.TicketUserViewHolder ticketUserViewHolder = this.holder;
        PopupMenu popupMenu = new PopupMenu(ticketUserViewHolder.itemView.getContext(), ticketUserViewHolder.listItem);
        popupMenu.setOnMenuItemClickListener(new TicketUserMenuListener(ticketUserViewHolder, this.callback));
        popupMenu.getMenuInflater().inflate(R.menu.eos_ms_tickeos_fragment_ticketuser_context, popupMenu.getMenu());
        popupMenu.show();
        return true;
    }
}
