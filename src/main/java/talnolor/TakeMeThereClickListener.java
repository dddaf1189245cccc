package talnolor;

import android.view.View;

import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.ui.takemethere.view.TakeMeThereItemView;

/**
 * Forwards clicks on a take-me-there item: incomplete candidates go to the edit listener,
 * complete ones to the item's click listener.
 */
public final class TakeMeThereClickListener implements View.OnClickListener {

    public final TakeMeThereItemView itemView;

    public TakeMeThereClickListener(TakeMeThereItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        // A null candidate ignores the click.
        SmartLocationCandidate candidate = itemView.candidate;
        if (candidate == null) {
            return;
        }
        // Incomplete candidates are sent for editing; complete ones trigger the normal item click.
        if (!candidate.isComplete()) {
            if (itemView.candidate != null && itemView.editItemClickListener != null) {
                itemView.editItemClickListener.onEditItemClick(itemView.candidate);
            }
        } else if (itemView.clickListener != null) {
            itemView.clickListener.onClick(itemView);
        }
    }
}
