/*
 * Applies a new map of per-network progress values to the owner's adapter, and does nothing when
 * there is no adapter. First, each network the adapter knew that is missing from the new map gets
 * its own change notification. Then the new map replaces the adapter's map, and every row is
 * refreshed with the progress payload only.
 */
package talnolor;

import kotlin.Unit;

import java.util.Map;
import java.util.Set;

public final class ItemCountsObserver implements UnaryFunction {
    public final LineNetworkOverviewScreen owner;

    public ItemCountsObserver(LineNetworkOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object) {
        Map counts = (Map) object;
        NetworkListAdapter adapter = this.owner.getAdapter();
        if (adapter != null) {
            for (String network : adapter.downloadProgressMap.keySet()) {
                if (!counts.containsKey(network)) {
                    adapter.notifyNetworkChanged(network);
                }
            }
            // negative counts keep the previously known progress
            for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                if (((Integer) entry.getValue()).intValue() < 0) {
                    Integer previous = adapter.downloadProgressMap.get(entry.getKey());
                    if (previous == null) {
                        previous = 0;
                    }
                    // This writes back into the incoming map, so that map must be mutable. For
                    // example, -1 for a network previously at 40 becomes 40, and -1 for an unknown
                    // network becomes 0.
                    entry.setValue(previous);
                }
            }
            adapter.downloadProgressMap = counts;
            adapter.notifyItemRangeChanged(0, adapter.items.size(), NetworkListAdapter.PROGRESS_PAYLOAD);
        }
        return Unit.INSTANCE;
    }
}
