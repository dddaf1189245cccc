/*
 * Listens for boolean changes and resets its history item view only when the reported value is
 * true; false does nothing.
 */
package talnolor;

import de.talnolor.ui.history.view.HistoryItemView;

public final class HistoryItemUpdater implements BooleanListener {
    public final HistoryItemView historyItemView;

    public HistoryItemUpdater(HistoryItemView historyItemView) {
        this.historyItemView = historyItemView;
    }

    @Override
    public final void onChanged(boolean changed) {
        if (changed) {
            this.historyItemView.onReset();
        }
    }
}
