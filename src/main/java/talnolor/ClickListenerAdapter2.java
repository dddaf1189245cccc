package talnolor;

import android.view.View;

/**
 * Forwards a click to the holder's onClick with the bound item.
 */
public final class ClickListenerAdapter2 implements View.OnClickListener {

    public final TicketListAdapter4.ItemViewHolder listener;
    public final ChangeEvent item;

    public ClickListenerAdapter2(TicketListAdapter4.ItemViewHolder listener, ChangeEvent item) {
        super();
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Passes the item captured at construction, not one read when clicked.
        this.listener.onClick.invoke(item);
    }
}
