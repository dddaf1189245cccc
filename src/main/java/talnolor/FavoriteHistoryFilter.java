/*
 * Predicate that is true only for a non-null history item marked favorite; null gives false.
 */
package talnolor;

import de.talnolor.data.history.HistoryItem;

public final class FavoriteHistoryFilter implements UnaryFunction {
    public FavoriteHistoryFilter() {
    }

    @Override
    public final Object invoke(Object item) {
        HistoryItem historyItem = (HistoryItem) item;
        return Boolean.valueOf(historyItem != null && historyItem.isFavorite());
    }
}
