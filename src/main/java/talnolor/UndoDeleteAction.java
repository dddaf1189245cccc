package talnolor;

import android.view.View;

/**
 * The undo action of the snackbar that reports a deleted history item: brings the item back.
 */
public final class UndoDeleteAction implements View.OnClickListener {
    public final HistoryViewModelBase viewModel;

    public UndoDeleteAction(HistoryViewModelBase viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        this.viewModel.repository.restoreDeletedItem();
    }
}
