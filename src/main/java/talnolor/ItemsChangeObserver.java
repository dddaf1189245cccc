package talnolor;

import androidx.lifecycle.Observer;

import de.talnolor.data.history.HistoryItem;

import java.util.List;

/**
 * Takes the repository's new item list into the history view model and rebuilds its rows.
 */
public final class ItemsChangeObserver<T> implements Observer<List<HistoryItem<T>>> {
    public final HistoryViewModelBase<T> viewModel;

    public ItemsChangeObserver(HistoryViewModelBase<T> historyViewModelBase) {
        this.viewModel = historyViewModelBase;
    }

    @Override
    public final void onChanged(List<HistoryItem<T>> items) {
        this.viewModel.historyItems = items;
        this.viewModel.updateViewModels();
    }
}
