package talnolor;

import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;

/**
 * Maps a history entry to its location, falling back to a new location built from the view model's
 * current one.
 */
public final class HistoryToLocationMapper implements UnaryFunction {
    public final LocationViewModel repository;

    public HistoryToLocationMapper(LocationViewModel viewModel) {
        this.repository = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        SmartLocation smartLocation;
        HistoryItem historyItem2 = (HistoryItem) obj;
        // The fallback covers both a null entry and an entry with no data; the other fields keep
        // their defaults.
        return (historyItem2 == null || (smartLocation = (SmartLocation) historyItem2.getData()) == null) ? new SmartLocation(this.repository.getLocation()) : smartLocation;
    }
}
