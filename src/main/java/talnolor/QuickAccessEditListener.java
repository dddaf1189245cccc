/*
 * Edit-item listener that handles each click by showing the quick access dialog for the clicked
 * location candidate, using the context given at construction.
 */
package talnolor;

import android.content.Context;

import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.ui.takemethere.view.TakeMeThereItemView;

public final class QuickAccessEditListener implements TakeMeThereItemView.EditItemClickListener {
    public final Context context;

    public QuickAccessEditListener(Context context2) {
        this.context = context2;
    }

    @Override
    public final void onEditItemClick(SmartLocationCandidate smartLocationCandidate) {
        FavoriteLocationHelper.showQuickAccessDialog(smartLocationCandidate, this.context);
    }
}
