/*
 * Location search provider that draws its results from saved history. The flag it is built with
 * picks station history or general location history, and the searches it creates are
 * HistorySearchTask instances.
 */
package talnolor;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryRepository;
import de.talnolor.data.history.SmartLocation;

@Deprecated
public final class HistorySearchProvider extends LocationSearchProvider {
    public final HistoryRepository<SmartLocation> history;
    /**
     * Result cap read from configuration under LOCATION_SEARCH_MAX_HISTORY_RESULTS, defaulting to
     * 4.
     */
    public final int maxResults = MainConfig.INSTANCE.isoParser.getInt("LOCATION_SEARCH_MAX_HISTORY_RESULTS", 4);

    public HistorySearchProvider(Context context, boolean isStationSearch) {
        super(context, 100, 0, isStationSearch, true);

        history = isStationSearch ? History.getStationHistory() : History.getLocationHistory();
    }

    @Override
    public final LocationSearchProvider.SearchTask createSearchTask() {
        return new HistorySearchTask(this);
    }

}
