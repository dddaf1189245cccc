/*
 * On a long press of a HistoryItemView, builds a popup from the history item menu resource and
 * decides whether the delete entry shows. The menu opens only when at least one item is visible. A
 * HistoryDeleteClickListener bound to the same view handles the chosen item.
 */
package talnolor;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import de.talnolor.android.R;
import de.talnolor.ui.history.view.HistoryItemView;

public final class HistoryItemLongClickListener implements View.OnLongClickListener {
    public final HistoryItemView view;

    public HistoryItemLongClickListener(HistoryItemView historyItemView) {
        this.view = historyItemView;
    }

    @Override
    public final boolean onLongClick(View view) {
        HistoryItemView historyItemView = this.view;
        PopupMenu popupMenu = new PopupMenu(historyItemView.getContext(), historyItemView);
        popupMenu.getMenuInflater().inflate(R.menu.haf_history_item_menu, popupMenu.getMenu());
        MenuItem findItem = popupMenu.getMenu().findItem(R.id.button_delete_history_item);
        if (findItem != null) {
            // Delete shows only when the view allows deletion and swipe-to-delete is off, so
            // deleteAllowed true with swipe-to-delete on hides it.
            findItem.setVisible(historyItemView.deleteAllowed && !historyItemView.swipeToDeleteEnabled);
        }
        if (popupMenu.getMenu().hasVisibleItems()) {
            popupMenu.setOnMenuItemClickListener(new HistoryDeleteClickListener(historyItemView));
            popupMenu.show();
        }
        // Returns true even when no menu is shown, so every long press is consumed.
        return true;
    }
}
