package talnolor;

import android.view.View;

import de.talnolor.ui.takemethere.view.TakeMeThereItemView;

/**
 * Long clicks on a take-me-there item open its editor: the item's candidate goes to the item's
 * edit listener. Without a candidate or an edit listener the long click is not taken.
 */
public final class TakeMeThereLongClickListener implements View.OnLongClickListener {
    public final TakeMeThereItemView itemView;

    public TakeMeThereLongClickListener(TakeMeThereItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (itemView.candidate == null || itemView.editItemClickListener == null) {
            return false;
        }
        itemView.editItemClickListener.onEditItemClick(itemView.candidate);
        return true;
    }
}
