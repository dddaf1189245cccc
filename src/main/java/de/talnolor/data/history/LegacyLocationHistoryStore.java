/*
 * Reads location history from three older preference stores: a serialized location per key, an MRU
 * timestamp per key, and favorite markers where only the key's presence counts. Loading combines
 * them into MutableHistoryItems; storing and deleting single items do nothing, while clear wipes
 * all three stores.
 */
package de.talnolor.data.history;

import de.talnolor.model.Location;

import talnolor.LocationParserKtKt;
import talnolor.Preferences;
import talnolor.SharedPreferencesStore;

class LegacyLocationHistoryStore implements HistoryStore<Location> {

    public final SharedPreferencesStore mapStorage;
    public final SharedPreferencesStore stationListStorage;
    public final SharedPreferencesStore stationTimeStorage;

    public LegacyLocationHistoryStore() {
        mapStorage = Preferences.getStore("mapStorage");
        stationListStorage = Preferences.getStore("bhflist");
        stationTimeStorage = Preferences.getStore("bhftime");
    }

    @Override
    public void clear() {
        stationListStorage.clearAll();
        stationTimeStorage.clearAll();
        mapStorage.clearAll();
    }

    @Override
    public void deleteItem(String key) {
    }

    @Override
    public Iterable<String> getKeys() {
        // Only keys in the station list are listed, so timestamp or favorite entries without a
        // location there are never loaded.
        return stationListStorage.getAllKeys();
    }

    /**
     * A store holding at most one entry is treated as empty, e.g. a single leftover key still
     * counts as empty.
     */
    public boolean isEmpty() {
        return stationListStorage.prefs.getAll().size() <= 1;
    }

    /**
     * Unknown keys return null; otherwise the location is parsed from its stored string.
     */
    @Override
    public HistoryItem<Location> loadItem(String key) {
        String item = stationListStorage.get(key);
        if (item == null) {
            return null;
        }
        Location location = LocationParserKtKt.parseLocation(item);
        long mruTimeStamp = getTimestamp(key);
        boolean isFavorite = getFavoriteState(key);

        return new MutableHistoryItem<>(key, location)
                .setMruTimestamp(mruTimeStamp)
                .setFavorite(isFavorite);
    }

    /**
     * A missing or unparsable timestamp becomes 0, which places the item last among items of equal
     * favorite state under HistoryItemComparator.
     */
    private long getTimestamp(String key) {
        try {
            if (stationTimeStorage.prefs.contains(key)) {
                String storedValue = stationTimeStorage.get(key);
                return Long.parseLong(storedValue);
            }
        }
        catch (NumberFormatException ignored) {
            // fall back to 0 for unparsable timestamps
        }
        return 0;
    }

    /**
     * Only the key's presence matters; the stored value is never read.
     */
    private boolean getFavoriteState(String key) {
        return mapStorage.prefs.contains(key);
    }

    @Override
    public void storeItem(HistoryItem<Location> item) {
    }
}
