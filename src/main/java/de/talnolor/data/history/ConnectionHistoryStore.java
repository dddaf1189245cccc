/*
 * HistoryStore for connections that splits each item across two ConnectionStores by role: a
 * favorites store for saved trips and the shared ActiveConnectionStorage singleton for the active
 * connection. Storing writes or removes the item in each store according to its roles, and loading
 * merges the item's presence in the two stores back into one set of roles.
 */
package de.talnolor.data.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.model.Connection;

import talnolor.ConnectionStore;

import java.util.HashSet;
import java.util.Set;

class ConnectionHistoryStore implements HistoryStore<Connection> {

    public final ConnectionStore favoriteStorage;
    public final ActiveConnectionStorage activeStorage;

    public ConnectionHistoryStore() {
        favoriteStorage = new ConnectionStore("favorite_connections");
        // The active store is shared through getInstance, while each ConnectionHistoryStore opens
        // its own favorites store object.
        activeStorage = ActiveConnectionStorage.getInstance();
    }

    @Override
    public void clear() {
        favoriteStorage.clear();
        activeStorage.clear();
    }

    @Override
    public void deleteItem(@NonNull String key) {
        favoriteStorage.deleteConnection(key);
        // ActiveConnectionStorage only deletes a key that is currently active, so other keys stay
        // there.
        activeStorage.deleteConnection(key);
    }

    @NonNull
    @Override
    public Iterable<String> getKeys() {
        // A HashSet merges both key lists, so a key found in both stores appears once and the
        // order is unspecified.
        Set<String> keySet = new HashSet<>(favoriteStorage.getConnectionKeys());
        keySet.addAll(activeStorage.getConnectionKeys());
        return keySet;
    }

    @Override
    public void storeItem(@NonNull HistoryItem<Connection> historyItem) {
        // Items that are not a ConnectionHistoryItem are dropped without storing anything.
        if (!(historyItem instanceof ConnectionHistoryItem)) {
            return;
        }

        ConnectionHistoryItem item = (ConnectionHistoryItem) historyItem;

        ConnectionStore.ConnectionData connectionData = new ConnectionStore.ConnectionData(
                item.getKey(),
                item.getData(),
                item.getRequestTimestamp(),
                null
        );

        // store the connection in the respective maps based on the connection roles
        if (item.hasRoles(ConnectionHistoryItem.ROLE_SAVED_TRIP)) {
            // Example: an item with only ROLE_SAVED_TRIP is saved to favorites and its key is
            // removed from the active store if it is the active one; roles 3 saves to both, and
            // the active save replaces any other active connection.
            favoriteStorage.saveConnection(connectionData);
        } else {
            favoriteStorage.deleteConnection(item.getKey());
        }
        if (item.hasRoles(ConnectionHistoryItem.ROLE_ACTIVE)) {
            activeStorage.saveConnection(connectionData);
        } else {
            activeStorage.deleteConnection(item.getKey());
        }
    }

    @Nullable
    @Override
    /**
     * Load the connection history data from both maps and merge the contained (potentially differing)
     * connection roles into a single MutableConnectionHistoryItem
     *
     * The request timestamp is taken from the favorite storage if present, otherwise from the active storage.
     */
    public ConnectionHistoryItem loadItem(@NonNull String key) {
        ConnectionStore.ConnectionData dataFromFavorites = favoriteStorage.loadConnectionData(key);
        ConnectionStore.ConnectionData dataFromActive = activeStorage.loadConnectionData(key);

        if (dataFromFavorites == null && dataFromActive == null) {
            return null;
        }

        // merge roles from storages
        int roles = 0;

        if (dataFromFavorites != null) {
            roles |= ConnectionHistoryItem.ROLE_SAVED_TRIP;
        }
        if (dataFromActive != null) {
            // Example: a key found in both stores gets roles 3.
            roles |= ConnectionHistoryItem.ROLE_ACTIVE;
        }

        // When both stores hold the key, the connection is taken from favorites as well.
        ConnectionStore.ConnectionData dataForMutableItem = dataFromFavorites;
        if (dataForMutableItem == null) {
            dataForMutableItem = dataFromActive;
        }

        MutableConnectionHistoryItem item = new MutableConnectionHistoryItem(key, dataForMutableItem.getConnection());
        item.setRequestTimestamp(dataForMutableItem.getTimestamp())
                .addRoles(roles);
        return item;
    }
}
