/*
 * Wraps one HistoryItem as a HistoryViewModel. The view type comes from the class of the item's
 * data, the content check adds the favorite flag to the base comparison, and the item id hashes
 * the data for SmartLocation or the key otherwise.
 */
package de.talnolor.data.history.viewmodels;

import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.NearbyFavoriteItem;
import de.talnolor.data.history.SmartLocation;

import talnolor.TalnolorRequestParams;

/**
 * Generic implementation of {@link HistoryViewModel} for a single item in a history
 */
public class HistoryItemHistoryViewModel<T> extends HistoryViewModel {
    public final HistoryItem<T> historyItem;

    public HistoryItemHistoryViewModel(HistoryItem<T> item) {
        super(getItemType(item));
        historyItem = item;
    }

    @Override
    public boolean areContentsTheSame(HistoryViewModel otherViewModel) {
        // The cast assumes otherViewModel is a HistoryItemHistoryViewModel, so any other subclass
        // that passes the base check throws ClassCastException.
        return super.areContentsTheSame(otherViewModel)
                && ((HistoryItemHistoryViewModel<?>) otherViewModel).historyItem.isFavorite() == historyItem.isFavorite();
    }

    public HistoryItem<T> getHistoryItem() {
        return historyItem;
    }

    // Maps the item's data to the view type passed to HistoryViewModel
    private static int getItemType(HistoryItem<?> item) {
        Object data = item.getData();
        if (data instanceof SmartLocation) {
            return 0;
        } else if (data instanceof TalnolorRequestParams) {
            return item instanceof NearbyFavoriteItem
                    ? 6
                    : 2;
        } else {
            // Any other data type, including null data, ends up here, so the constructor fails.
            throw new IllegalArgumentException("No HistoryViewModel found for the given type: " + item.getClass().getName());
        }
    }

    @Override
    public long getItemId() {
        HistoryItem<T> item = historyItem;
        if (item.getData() instanceof SmartLocation) {
            return item.getData().hashCode();
        }
        return item.getKey().hashCode();
    }
}
