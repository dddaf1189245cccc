/*
 * Static entry point to lazily created history repositories for locations, connection requests and
 * connections. Each getter builds its repository on first use and caches it in a public static
 * field. Derived views (role-filtered, future and past connections, sorted location lists) wrap a
 * base repository, so both are rebuilt together after resetRepositories. Adding a request also
 * records its locations, and favorite and delete calls are passed on to the matching repository.
 */
package de.talnolor.data.history;

import de.talnolor.model.Connection;
import de.talnolor.model.Location;

import talnolor.ConnectionHistoryFilter;
import talnolor.TalnolorRequestParams;
import talnolor.JourneyRequestConfig;
import talnolor.PastConnectionFilter;

import java.util.Collection;

import kotlinx.datetime.Instant;

public class History {

    /**
     * Cache fields filled by the getters below; null means not built yet or cleared by
     * resetRepositories.
     */
    public static LocationHistoryRepository locationRepository;
    public static ConnectionHistoryRepository connectionRepository;
    public static FilteredHistoryRepository<TalnolorRequestParams> connectionRequestRepository;
    public static HistoryRepository<SmartLocation> sortedLocationHistory;
    public static HistoryRepository<SmartLocation> quickAccessLocationHistory;
    public static HistoryRepository<SmartLocation> regularAccessLocationHistory;
    public static HistoryRepository<SmartLocation> stationHistory;
    public static RoleAwareConnectionHistoryRepository roleAwareConnectionHistory;
    public static FilteredHistoryRepository<Connection> futureConnectionHistory;
    public static FilteredHistoryRepository<Connection> pastConnectionHistory;
    public static ActiveConnectionRepository activeConnectionRepository;

    /**
     * Base connection store; RoleAwareConnectionHistoryRepository reads it through this getter
     * when it is constructed.
     */
    public static ConnectionHistoryRepository getConnectionRepository() {
        if (connectionRepository == null) {
            connectionRepository = new ConnectionHistoryRepository();
        }
        return connectionRepository;
    }

    /**
     * Only requests with both start and target and no VnParameter are recorded, and their
     * locations enter location history only when put returns true.
     */
    public static void add(TalnolorRequestParams requestParams) {
        if (requestParams.getStartLocation() != null && requestParams.getTargetLocation() != null && requestParams.getVnParameter() == null) {
            if (History.getConnectionRequestHistory().put(requestParams)) {
                // The double cast treats the map values as locations without a check; each value
                // must be a Location or the loop throws ClassCastException.
                for (Location l : (Collection<Location>) (Collection<?>) requestParams.buildParamMap(0).values()) {
                    History.add(l);
                }
            }
        }
    }

    /**
     * Uses the same shared request repository as add, isFavorite and markAsFavorite for request
     * parameters.
     */
    public static void delete(TalnolorRequestParams requestParams) {
        getConnectionRequestHistory().delete(requestParams);
    }

    /**
     * Stores a connection in the connection history.
     *
     * @param connection the connection to store in the history
     */
    public static void add(Connection connection, Instant requestTimestamp) {
        ((RoleAwareConnectionHistoryRepository) getConnectionHistory())
                .put(new ConnectionHistoryRepository.ConnectionData(null, connection, requestTimestamp));
    }

    /**
     * Built on first call like the others and cleared by resetRepositories.
     */
    public static ActiveConnectionRepository getActiveConnectionRepository() {
        if (activeConnectionRepository == null) {
            activeConnectionRepository = new ActiveConnectionRepository();
        }
        return activeConnectionRepository;
    }

    /**
     * Returns the view built with role value 2, so only connection items having that role are
     * visible; building it also creates the base connection repository if needed.
     */
    public static HistoryRepository<Connection> getConnectionHistory() {
        if (roleAwareConnectionHistory == null) {
            roleAwareConnectionHistory = new RoleAwareConnectionHistoryRepository(2);
        }
        return roleAwareConnectionHistory;
    }

    /**
     * The request-params repository is wrapped in a FilteredHistoryRepository with a null second
     * argument, and that wrapper is cached.
     */
    public static HistoryRepository<TalnolorRequestParams> getConnectionRequestHistory() {
        if (connectionRequestRepository == null) {
            connectionRequestRepository = new FilteredHistoryRepository<>(new ConnectionRequestParamsHistoryRepository(), null);
        }
        return connectionRequestRepository;
    }

    /**
     * Returns null when the connection is not in the role-filtered history or its item is not a
     * ConnectionHistoryItem.
     */
    public static Instant getConnectionRequestTimestamp(Connection connection) {
        HistoryItem<Connection> item = getConnectionHistory().getItem(connection);
        if (item instanceof ConnectionHistoryItem) {
            return ((ConnectionHistoryItem) item).getRequestTimestamp();
        }
        else {
            return null;
        }
    }

    /**
     * Filters the role-filtered connection history, not the base repository, so it only sees items
     * with that role.
     */
    public static HistoryRepository<Connection> getFutureConnectionHistory() {
        if (futureConnectionHistory == null) {
            futureConnectionHistory = new FilteredHistoryRepository<>(getConnectionHistory(), new ConnectionHistoryFilter(), null);
        }
        return futureConnectionHistory;
    }

    /**
     * Each location view below is a separate sortedAndFiltered projection of this one repository,
     * cached per argument combination.
     */
    public static LocationHistoryRepository getLocationHistoryRepository() {
        if (locationRepository == null) {
            locationRepository = new LocationHistoryRepository();
        }
        return locationRepository;
    }

    public static HistoryRepository<SmartLocation> getLocationHistory() {
        if (sortedLocationHistory == null) {
            sortedLocationHistory = getLocationHistoryRepository().sortedAndFiltered();
        }
        return sortedLocationHistory;
    }

    /**
     * Like the future view, this wraps the role-filtered history with a different filter.
     */
    public static HistoryRepository<Connection> getPastConnectionHistory() {
        if (pastConnectionHistory == null) {
            pastConnectionHistory = new FilteredHistoryRepository<>(getConnectionHistory(), new PastConnectionFilter(), null);
        }
        return pastConnectionHistory;
    }

    public static HistoryRepository<SmartLocation> getQuickAccessLocationHistory() {
        if (quickAccessLocationHistory == null) {
            quickAccessLocationHistory = getLocationHistoryRepository().sortedAndFiltered(false, true, false);
        }
        return quickAccessLocationHistory;
    }

    public static HistoryRepository<SmartLocation> getRegularAccessLocationHistory() {
        if (regularAccessLocationHistory == null) {
            regularAccessLocationHistory = getLocationHistoryRepository().sortedAndFiltered(false, false, true);
        }
        return regularAccessLocationHistory;
    }

    /**
     * Falls back to a new SmartLocation that is not added to history when no stored item matches
     * the location from getMainOrSelf().
     */
    public static SmartLocation getSmartLocation(Location location) {
        HistoryItem<SmartLocation> smartLocation = getLocationHistoryRepository().matchLocation(location.getMainOrSelf());
        if (smartLocation != null) {
            return smartLocation.getData();
        }

        return new SmartLocation(location);
    }

    public static HistoryRepository<SmartLocation> getStationHistory() {
        if (stationHistory == null) {
            stationHistory = getLocationHistoryRepository().sortedAndFiltered(true);
        }
        return stationHistory;
    }

    /**
     * Null and unmatched locations both yield false.
     */
    public static boolean isFavorite(Location location) {
        if (location == null) {
            return false;
        }

        HistoryItem<SmartLocation> item = getLocationHistoryRepository().matchLocation(location.getMainOrSelf());
        return item != null && item.isFavorite();
    }

    public static boolean isStored(Connection connection) {
        return getConnectionHistory().getItem(connection) != null;
    }

    /**
     * Only the start location of the configuration is marked, and the boolean result of the
     * location overload is dropped.
     */
    public static void markAsFavorite(JourneyRequestConfig config, boolean markFavorite) {
        markAsFavorite(config.getStartLocation(), markFavorite);
    }

    /**
     * Reloads the three base repositories; the cached views keep wrapping the same instances.
     */
    public static void reloadAll() {
        getLocationHistoryRepository().reload();
        getConnectionRequestHistory().reload();
        getConnectionRepository().reload();
    }

    /**
     * Clears every cached repository so the next getter call rebuilds it; views are cleared with
     * their bases so none keeps wrapping a discarded base.
     */
    public static void resetRepositories() {
        connectionRequestRepository = null;
        locationRepository = null;
        connectionRepository = null;
        sortedLocationHistory = null;
        stationHistory = null;
        quickAccessLocationHistory = null;
        regularAccessLocationHistory = null;
        roleAwareConnectionHistory = null;
        futureConnectionHistory = null;
        pastConnectionHistory = null;
        activeConnectionRepository = null;
    }

    /**
     * Null is ignored; a fresh SmartLocation is passed, so the repository has to find the entry
     * from the location's data.
     */
    public static void delete(Location location) {
        if (location != null) {
            getLocationHistoryRepository().delete(new SmartLocation(location));
        }
    }

    /**
     * With skipQuestionDialog true, finallyRemoveDeletedItem runs right after delete on the same
     * role-filtered history.
     */
    public static void delete(Connection connection, boolean skipQuestionDialog) {
        getConnectionHistory().delete(connection);
        if (skipQuestionDialog) {
            getConnectionHistory().finallyRemoveDeletedItem();
        }
    }

    /**
     * Null yields false; otherwise the location is converted by makeSmartLocation and the
     * repository's markAsFavorite result is returned.
     */
    public static boolean markAsFavorite(Location location, boolean markFavorite) {
        if (location == null) {
            return false;
        }
        SmartLocation smartLocation = getLocationHistoryRepository().makeSmartLocation(location);
        return getLocationHistoryRepository().markAsFavorite(smartLocation, markFavorite);
    }

    /**
     * Null yields false; otherwise the check runs on the wrapped Location.
     */
    public static boolean isFavorite(SmartLocation location) {
        return location != null && isFavorite(location.getLocation());
    }

    public static boolean isFavorite(TalnolorRequestParams requestParams) {
        HistoryItem<TalnolorRequestParams> item = getConnectionRequestHistory().getItem(requestParams);
        return item != null && item.isFavorite();
    }

    public static boolean markAsFavorite(TalnolorRequestParams requestParams, boolean markFavorite) {
        return getConnectionRequestHistory().markAsFavorite(requestParams, markFavorite);
    }

    /**
     * Converts with makeSmartLocation and puts the result; the boolean from put is ignored.
     */
    public static void add(Location location) {
        SmartLocation smartLocation = getLocationHistoryRepository().makeSmartLocation(location);
        getLocationHistoryRepository().put(smartLocation);
    }

    /**
     * Records every location in the configuration's parameter map but not a request entry; the
     * same unchecked cast rule applies.
     */
    public static void add(JourneyRequestConfig config) {
        for (Location l : (Collection<Location>) (Collection<?>) config.buildParamMap(0).values()) {
            History.add(l);
        }
    }
}
