/*
 * LiveData observer that ignores the changed value and posts a Unit event to the view model's
 * snackbar stream.
 */
package talnolor;

import androidx.lifecycle.Observer;

public final class HistoryChangeSnackbarObserver implements Observer {
    public final HistoryViewModelBase viewModel;

    public HistoryChangeSnackbarObserver(HistoryViewModelBase historyViewModelBase) {
        this.viewModel = historyViewModelBase;
    }

    @Override
    public final void onChanged(Object obj) {
        // postValue works off the main thread. If several posts arrive before the main thread
        // runs, only the last is delivered.
        this.viewModel.snackbarEvents.postValue(Unit.INSTANCE);
    }
}
