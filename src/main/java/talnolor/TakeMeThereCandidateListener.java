/*
 * Passes edit clicks on a smart location candidate to the listener set on the TakeMeThereView at
 * the moment of the click, so a later reassignment takes effect. If that listener is null, the
 * click is dropped.
 */
package talnolor;

import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.ui.takemethere.view.TakeMeThereItemView;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

public final class TakeMeThereCandidateListener implements TakeMeThereItemView.EditItemClickListener {
    public final TakeMeThereView takeMeThereView;

    public TakeMeThereCandidateListener(TakeMeThereView takeMeThereView) {
        this.takeMeThereView = takeMeThereView;
    }

    @Override
    public final void onEditItemClick(SmartLocationCandidate smartLocationCandidate) {
        TakeMeThereItemView.EditItemClickListener editItemClickListener = this.takeMeThereView.editItemClickListener;
        if (editItemClickListener != null) {
            editItemClickListener.onEditItemClick(smartLocationCandidate);
        }
    }
}
