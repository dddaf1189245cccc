package talnolor;

import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.FilteredHistoryRepository;
import de.talnolor.data.history.HistoryItem;

/**
 * The past view of the connection history: the counterpart of {@link ConnectionHistoryFilter}.
 */
public final class PastConnectionFilter implements FilteredHistoryRepository.Filter {
    @Override
    public final boolean isAccepted(HistoryItem historyItem) {
        // Accepts only connection items that have expired.
        return (historyItem instanceof ConnectionHistoryItem) && ((ConnectionHistoryItem) historyItem).isExpired();
    }
}
