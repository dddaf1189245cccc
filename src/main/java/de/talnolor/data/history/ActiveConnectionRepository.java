/*
 * History repository limited to a single active connection: putting a different connection clears
 * the held one first, and deleting it clears everything. Favoriting is refused, and bulk adds and
 * restores are ignored.
 */
package de.talnolor.data.history;

import de.talnolor.model.Connection;

import java.util.List;

public class ActiveConnectionRepository extends RoleAwareConnectionHistoryRepository {
    public ActiveConnectionRepository() {
        // The value 1 equals ConnectionHistoryItem.ROLE_ACTIVE.
        super(1);
    }

    @Override
    public void deleteAll() {
        super.deleteAll();
        // Called right after the delete; restoreDeletedItem below does nothing for this
        // repository.
        finallyRemoveDeletedItem();
    }

    @Override
    public void addItems(List<? extends Connection> list) {

    }

    public HistoryItem<Connection> getItem() {
        List<HistoryItem<Connection>> items = getItems();
        if (items.size() > 0) {
            return items.get(0);
        }
        return null;
    }

    @Override
    public void delete(Connection connection) {
        HistoryItem<Connection> item = getItem(connection);
        // Only a connection that is held triggers deleteAll; an unknown one leaves the repository
        // as it is.
        if (item != null) {
            deleteAll();
        }
    }

    @Override
    public boolean put(ConnectionHistoryRepository.ConnectionData data) {
        // Example: when holding A, putting B clears A before adding B; putting A again keeps it
        // and lets super.put handle the update.
        if (getItems().size() > 0 && getItem(data.getConnection()) == null) {
            deleteAll();
        }
        return super.put(data);
    }

    @Override
    public boolean markAsFavorite(Connection connection, boolean z) {
        return false;
    }

    @Override
    public void restoreDeletedItem() {
        // no-op. A deleted active connection can not be restored.
    }
}
