package talnolor;

import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;

public final class TicketMenuLongClickListener implements View.OnLongClickListener {

    public final TicketOverviewAdapter.ViewHolder holder;

    public TicketMenuLongClickListener(TicketOverviewAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    /**
     * A long press opens the ticket's item menu anchored on the entry view; the event is always
     * reported as consumed.
     */
    @Override
    public final boolean onLongClick(View anchorView) {
        TicketOverviewAdapter adapter = holder.this$0;
        FragmentActivity activity = adapter.activity;
        IconPopupMenu iconPopupMenu = new IconPopupMenu(activity, holder.entryView);
        new MenuInflater2(activity).inflate(R.menu.haf_ticketweb_overview_item_menu, iconPopupMenu.menu);
        // An empty menu shows no popup at all.
        if (iconPopupMenu.menu.hasVisibleItems()) {
            iconPopupMenu.itemClickListener = new TicketMenuItemClickListener(holder);
            MenuPopupHelper popupHelper = iconPopupMenu.menuPopupHelper;
            if (!popupHelper.isShowing()) {
                // The popup cannot be shown without an anchor view, so this fails loudly instead.
                if (popupHelper.mAnchorView == null) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                popupHelper.showPopup(0, 0, false, false);
            }
        }
        return true;
    }

}
