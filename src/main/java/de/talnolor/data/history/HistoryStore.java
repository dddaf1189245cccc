package de.talnolor.data.history;

/**
 * Keeps the items of a {@link PersistedHistoryRepository} across app starts, each under its key.
 *
 * @param <T> Type of data stored
 */
public interface HistoryStore<T> {

    void clear();

    void deleteItem(String key);

    Iterable<String> getKeys();

    /**
     * @return the stored item, or null when none is stored under the key or it can't be read.
     */
    HistoryItem<T> loadItem(String key);

    void storeItem(HistoryItem<T> item);
}
