/*
 * ConnectionStore under the preferences name "active_connections" that tracks one active
 * connection key. Saving a connection first deletes the current active one, and deleting works
 * only for the active key, so connections saved through this class replace each other.
 */
package de.talnolor.data.history;

import androidx.annotation.NonNull;

import talnolor.ConnectionStore;

import java.util.List;

class ActiveConnectionStorage extends ConnectionStore {

    public static ActiveConnectionStorage instance;

    public static ActiveConnectionStorage getInstance() {
        // Created lazily; on first use the active key is restored from the first stored key, or
        // stays null when the store is empty.
        if (instance == null) {
            ActiveConnectionStorage activeConnectionStorage = new ActiveConnectionStorage("active_connections");
            List<String> connectionKeys = activeConnectionStorage.getConnectionKeys();
            if (connectionKeys.size() > 0) {
                activeConnectionStorage.activeConnectionKey = connectionKeys.get(0);
            }
            instance = activeConnectionStorage;
        }
        return instance;
    }

    public String activeConnectionKey = null;

    public ActiveConnectionStorage(@NonNull String sharedPreferencesName) {
        super(sharedPreferencesName);
    }

    /**
     * Remove a trip ID from the storage.
     * If the currently active connection was removed, store the association to no id.
     */
    @Override
    public boolean deleteConnection(@NonNull String connectionKey) {
        // Keys other than the active one are not deleted and return false.
        if (activeConnectionKey != null && activeConnectionKey.equals(connectionKey)) {
            boolean isDeleted = super.deleteConnection(connectionKey);
            if (isDeleted) {
                // unset active connection
                activeConnectionKey = null;
            }
            return isDeleted;
        }
        return false;
    }

    @Override
    public void saveConnection(@NonNull ConnectionStore.ConnectionData connectionData) {
        // delete currently active connection
        if (activeConnectionKey != null) {
            // Example: with active key A, saving B deletes A, stores B and makes B active; saving
            // A again while A is active deletes A and then re-stores it.
            deleteConnection(activeConnectionKey);
        }
        super.saveConnection(connectionData);
        activeConnectionKey = connectionData.getConnectionId();
    }
}
