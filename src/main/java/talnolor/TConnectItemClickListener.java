package talnolor;

import android.view.View;

/**
 * Forwards a click to the holder's onClick with the bound item.
 */
public final class TConnectItemClickListener implements View.OnClickListener {

    public final TConnectAdapter.ItemViewHolder listener;
    public final TConnectDisplayItem item;

    public TConnectItemClickListener(TConnectAdapter.ItemViewHolder listener, TConnectDisplayItem item) {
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
