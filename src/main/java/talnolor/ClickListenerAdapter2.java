package talnolor;

import android.view.View;

/**
 * Forwards a click to the holder's onClick with the bound item.
 */
public final class ClickListenerAdapter2 implements View.OnClickListener {

    public final TConnectAdapter.ItemViewHolder listener;
    public final TConnectDisplayItem item;

    public ClickListenerAdapter2(TConnectAdapter.ItemViewHolder listener, TConnectDisplayItem item) {
        super();
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Passes the item captured at construction, not one read when clicked.
        this.listener.getOnClick().invoke(item);
    }
}
