package de.talnolor.data.history;

import de.talnolor.model.Location;
import de.talnolor.utils.Revitalizer;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;

/**
 * Common interface to store and list historical TALNOLOR data.
 *
 * @param <T> Type of data stored in a HistoryRepository
 */
public interface HistoryRepository<T> {

    /**
     * Unlike put, this takes a list of items to add in one call.
     */
    void addItems(List<? extends T> item);

    /**
     * Permanently drops the item kept after delete; before this call restoreDeletedItem can still
     * bring it back.
     */
    void finallyRemoveDeletedItem();

    LiveData<HistoryItem<T>> getDeletedItem();

    /**
     * Finds the {@link HistoryItem} containing the specified data in this repository
     *
     * @param data the data to find the {@link HistoryItem} for
     * @return the {@link HistoryItem} containing the data or null if it is not stored in this repository.
     */
    HistoryItem<T> getItem(T data);

    List<HistoryItem<T>> getItems();

    LiveData<List<HistoryItem<T>>> getLiveItems();

    /**
     * Returns whether the item was accepted; History.add uses this to decide whether to record the
     * request's locations.
     */
    boolean put(T item);

    LiveData<HistoryItem<T>> createLiveItem(T data);

    void reload();

    void delete(T tItem);

    void deleteAll();

    void restoreDeletedItem();

    Map<String, Location> extractLocations(Revitalizer<T> revitalizer);

    /**
     * With force set, the revitalized locations are applied even where they would otherwise be
     * skipped.
     */
    void applyRevitalizedLocations(Revitalizer<T> revitalizer, Map<String, Location> locationMap, boolean force);

    /**
     * Updates the stored favorite state.
     *
     * @param data         the data to mark the state for
     * @param markFavorite the new favorite state
     */
    boolean markAsFavorite(T data, boolean markFavorite);
}
