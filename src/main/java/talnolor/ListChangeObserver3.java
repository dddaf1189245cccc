package talnolor;

import androidx.lifecycle.Observer;

/**
 * Whatever value changes, this posts one Unit snackbar event and ignores the value itself.
 */
public final class ListChangeObserver3 implements Observer {
    public final HistoryViewModelBase viewModel;

    public ListChangeObserver3(HistoryViewModelBase historyViewModelBase) {
        this.viewModel = historyViewModelBase;
    }

    @Override
    public final void onChanged(Object obj) {
        this.viewModel.snackbarEvents.postValue(Unit.INSTANCE);
    }
}
