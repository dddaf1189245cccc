/*
 * Persists one history item of connection request parameters: the parameters as a query string
 * under the item key, and its most-recently-used timestamp and favorite flag under suffixed keys
 * in a separate data store. A tracking event fires only when the stored favorite flag actually
 * changes.
 */
package de.talnolor.data.history;

import de.talnolor.tracking.Webbug;

import talnolor.TalnolorRequestParams;
import talnolor.Preferences;
import talnolor.SharedPreferencesStore;

public final class FavoriteStoreTask implements Runnable {

    public final HistoryItem historyItem;

    public FavoriteStoreTask(ConnectionRequestParamsHistoryStore store, HistoryItem item) {
        historyItem = item;
    }

    @Override
    public final void run() {
        // store to preferences
        SharedPreferencesStore paramStorage = Preferences.getStore("favoritenlist_reqp");
        SharedPreferencesStore dataStorage = Preferences.getStore("favoritenlist_data");

        HistoryItem item = historyItem;

        // The cast requires the item to hold TalnolorRequestParams; any other data type throws
        // ClassCastException here.
        paramStorage.put(item.getKey(), ((TalnolorRequestParams) item.getData()).toQueryString(0));
        dataStorage.put(item.getKey() + "TIMESTAMP", String.valueOf(item.getMruTimestamp()));

        // The old flag is read before it is overwritten so a change can be detected; a missing
        // entry counts as not favorite, e.g. null then favorite fires "marked", while "1" then
        // favorite fires nothing.
        String existing = dataStorage.get(item.getKey() + "ISFAVORITE");
        if (item.isFavorite()) {
            if (existing == null || existing.equals("0")) {
                Webbug.trackEvent("favorite-connection-marked");
            }
            dataStorage.put(item.getKey() + "ISFAVORITE", "1");
        }
        else {
            if (existing != null && !existing.equals("0")) {
                Webbug.trackEvent("favorite-connection-unmarked");
            }
            dataStorage.put(item.getKey() + "ISFAVORITE", "0");
        }
    }
}
