package talnolor;

import android.view.View;

import de.talnolor.ui.history.view.HistoryItemView;

/**
 * The favorite star of a history item: hands the click to the item view, which marks or unmarks
 * its item as a favorite.
 */
public final class HistoryItemFavoriteClickListener implements View.OnClickListener {
    public final HistoryItemView<?> view;

    public HistoryItemFavoriteClickListener(HistoryItemView<?> historyItemView) {
        this.view = historyItemView;
    }

    @Override
    public final void onClick(View button) {
        this.view.onFavoriteClicked(button);
    }
}
