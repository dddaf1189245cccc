/*
 * Orders station table entries by comparing the sort keys that ConnectionSorting builds for each
 * one.
 */
package talnolor;

import java.util.Comparator;

import de.talnolor.model.SearchOptions;
import de.talnolor.model.StationTableEntry;
import kotlinx.datetime.TimeZone;

public final class ConnectionOrderComparator<T> implements Comparator {
    public final TimeZone context;
    public final SearchOptions options;

    public ConnectionOrderComparator(TimeZone timeZoneSource, SearchOptions searchOptions) {
        this.context = timeZoneSource;
        this.options = searchOptions;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both keys use the same time zone and the same direction flag, which is read from options
        // on each comparison, so a change to options alters later orderings.
        return Comparisons.compareValues(ConnectionSorting.sortKey((StationTableEntry) obj, this.context, this.options.isBackwardSearch()), ConnectionSorting.sortKey((StationTableEntry) obj2, this.context, this.options.isBackwardSearch()));
    }
}
