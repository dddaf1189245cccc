/*
 * Long-click handler for a ticket entry that builds a popup from the ticket overview item menu and
 * shows it with an item listener bound to the same holder.
 */
package talnolor;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;

public final class TicketMenuLongClickListener implements View.OnLongClickListener {

    public final EntitlementAdapter.EntryViewHolder holder;

    public TicketMenuLongClickListener(EntitlementAdapter.EntryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View anchorView) {
        EntitlementAdapter adapter = holder.getAdapter();
        FragmentActivity activity = adapter.getActivity();
        // The popup is anchored to the holder's web view, not to the clicked view passed in.
        PopupMenu popupMenu = new PopupMenu(activity, holder.getWebview());
        popupMenu.getMenuInflater().inflate(R.menu.haf_ticketweb_overview_item_menu, popupMenu.getMenu());
        // The popup is shown only if the inflated menu has a visible item.
        if (popupMenu.getMenu().hasVisibleItems()) {
            popupMenu.setOnMenuItemClickListener(new TicketMenuItemClickListener(holder));
            popupMenu.show();
        }
        // true is returned even when no popup is shown, so the long click always counts as
        // handled.
        return true;
    }

}
