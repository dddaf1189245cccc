/*
 * Search task that scans the provider's history items in stored order. It keeps the items whose
 * alias or name matches the pattern and, for station searches, whose type is STATION, then posts
 * the list to the provider's results unless the task was cancelled.
 */
package talnolor;

import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.model.Location;
import de.talnolor.model.LocationType;

import java.util.List;

public final class HistorySearchTask extends LocationSearchProvider.SearchTask {

    public final HistorySearchProvider provider;

    public HistorySearchTask(HistorySearchProvider provider) {
        provider.super();
        this.provider = provider;
    }

    @Override
    public final void performSearch(String pattern, de.talnolor.positioning.PositioningStrategy strategy) {
        // The searching flag stays true for the whole scan and is cleared before posting.
        setSearching(true);

        ResultList result = new ResultList();
        HistorySearchProvider provider = this.provider;

        List<HistoryItem<SmartLocation>> history = provider.history.getItems();
        for (int i = 0; i < history.size(); i++) {
            SmartLocation smLoc = history.get(i).getData();
            Location loc = smLoc.getLocation();

            boolean typeMatch = !provider.stationSearch || loc.getType() == LocationType.STATION;
            // The alias is tested only when present; the name is tested when there is no alias or
            // it does not match.
            if (typeMatch && ((smLoc.getAlias() != null && LocationSearchProvider.matches(pattern, smLoc.getAlias())) || LocationSearchProvider.matches(pattern, smLoc.getLocation().getName()))) {
                // Each hit passes its history index i along with the location.
                result.add(new IconSource(smLoc.getLocation(), IconSource.Kind.HISTORY, i));
                // The cap applies only to a non-empty pattern: with maxResults 4, a typed pattern
                // stops after four hits, while an empty pattern returns every matching entry.
                if (!pattern.isEmpty() && result.size() == provider.maxResults) {
                    break;
                }
            }
        }

        setSearching(false);
        if (!cancelled) {
            provider.results.postValue(result);
        }
    }

}
