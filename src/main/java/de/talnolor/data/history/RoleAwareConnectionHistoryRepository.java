/*
 * Exposes the shared connection repository filtered to items that have one role and sorted with
 * ConnectionHistoryComparator. Puts and deletes go straight to the base repository, passing that
 * role along.
 */
package de.talnolor.data.history;

import de.talnolor.model.Connection;
import de.talnolor.utils.DateTimeUtils;

class RoleAwareConnectionHistoryRepository extends FilteredHistoryRepository<Connection> {

    public final int role;

    /**
     * Calls History.getConnectionRepository() while constructing, so the base exists first; the
     * filter accepts only ConnectionHistoryItems for which hasRoles(role) is true.
     */
    public RoleAwareConnectionHistoryRepository(final int role) {
        super(History.getConnectionRepository(),
                new FilteredHistoryRepository.Filter<Connection>() {
                    @Override
                    public boolean isAccepted(HistoryItem<Connection> item) {
                        return item instanceof ConnectionHistoryItem && ((ConnectionHistoryItem) item).hasRoles(role);
                    }
                }, new ConnectionHistoryComparator());
        this.role = role;
    }

    /**
     * Deletes each visible item through the base repository with this role, so items outside the
     * filter are not touched.
     */
    @Override
    public void deleteAll() {
        for (HistoryItem<Connection> item : getItems()) {
            History.getConnectionRepository().delete(item.getData(), role);
        }
    }

    @Override
    public void delete(Connection deleteConnection) {
        History.getConnectionRepository().delete(deleteConnection, role);
    }

    @Override
    public boolean put(final Connection connection) {
        // Null is rejected with false; otherwise the connection gets the current time as its
        // request timestamp.
        return connection != null && put(new ConnectionHistoryRepository.ConnectionData(null, connection, DateTimeUtils.now()));
    }

    public boolean put(final ConnectionHistoryRepository.ConnectionData data) {
        return History.getConnectionRepository().put(data, role);
    }
}
