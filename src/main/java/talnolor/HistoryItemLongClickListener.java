package talnolor;

import android.view.MenuItem;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.ui.history.view.HistoryItemView;

public final class HistoryItemLongClickListener implements View.OnLongClickListener {
    public final HistoryItemView view;

    public HistoryItemLongClickListener(HistoryItemView historyItemView) {
        this.view = historyItemView;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = HistoryItemView.SHOW_PROGRESS_ANIMATION;
        HistoryItemView historyItemView = this.view;
        zjd popupMenu = new zjd(historyItemView.getContext(), historyItemView);
        new fmg(historyItemView.getContext()).inflate(R.menu.haf_history_item_menu, popupMenu.a);
        MenuItem findItem = popupMenu.a.findItem(R.id.button_delete_history_item);
        if (findItem != null) {
            // Delete appears only when deletion is allowed and swipe-to-delete is off.
            findItem.setVisible(historyItemView.deleteAllowed && !historyItemView.swipeToDeleteEnabled);
        }
        // The popup is shown only when some item is visible, so an empty menu never opens.
        if (popupMenu.a.hasVisibleItems()) {
            popupMenu.d = new HistoryDeleteClickListener(historyItemView);
            androidx.appcompat.view.menu.i iVar = popupMenu.c;
            if (!iVar.b()) {
                if (iVar.e == null) {
                    // Showing requires an anchor view.
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                iVar.d(0, 0, false, false);
            }
        }
        // Always consumes the long click, even when no menu is shown.
        return true;
    }
}
