/*
 * History filter that accepts only connection history items that have not expired and rejects
 * every other item type.
 */
package talnolor;

import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.FilteredHistoryRepository;
import de.talnolor.data.history.HistoryItem;

public final class ConnectionHistoryFilter implements FilteredHistoryRepository.Filter {
    @Override
    public final boolean isAccepted(HistoryItem historyItem) {
        return (historyItem instanceof ConnectionHistoryItem) && !((ConnectionHistoryItem) historyItem).isExpired();
    }
}
