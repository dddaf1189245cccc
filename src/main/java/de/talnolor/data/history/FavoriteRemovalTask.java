/*
 * Deletes every stored entry of one favorite request, keyed by requestKey: its parameters in the
 * request-params store and its timestamp, usage level and favorite flag in the data store.
 */
package de.talnolor.data.history;

import talnolor.Preferences;
import talnolor.SharedPreferencesStore;

public final class FavoriteRemovalTask implements Runnable {

    public final String requestKey;

    public FavoriteRemovalTask(ConnectionRequestParamsHistoryStore store, String key) {
        requestKey = key;
    }

    @Override
    public final void run() {
        SharedPreferencesStore paramStorage = Preferences.getStore("favoritenlist_reqp");
        SharedPreferencesStore dataStorage = Preferences.getStore("favoritenlist_data");

        String key = requestKey;

        paramStorage.removeKey(key);
        // Data entries reuse the request key plus a fixed suffix, e.g. key "abc" gives
        // "abcTIMESTAMP", the scheme FavoriteStoreTask writes with.
        dataStorage.removeKey(key + "TIMESTAMP");
        dataStorage.removeKey(key + "USAGELEVEL");
        dataStorage.removeKey(key + "ISFAVORITE");
    }
}
