package talnolor;

import androidx.lifecycle.Observer;

import de.talnolor.model.BitFlags;

/**
 * Rebuilds the history rows when the product filter changes; the rows read the filter themselves.
 */
public final class ModelChangeObserver implements Observer<BitFlags> {
    public final HistoryViewModelBase<?> viewModel;

    public ModelChangeObserver(HistoryViewModelBase<?> historyViewModelBase) {
        this.viewModel = historyViewModelBase;
    }

    @Override
    public final void onChanged(BitFlags filter) {
        this.viewModel.updateViewModels();
    }
}
