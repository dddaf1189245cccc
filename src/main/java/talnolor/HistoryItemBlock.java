/*
 * Composable lambda that renders one history item at its index within a section, passing the
 * item's action along.
 */
package talnolor;

import de.talnolor.data.history.HistoryItem;

public final class HistoryItemBlock implements Function2 {
    public final UnaryFunction action;
    public final SectionScope scope;
    public final int index;
    public final HistoryItem item;

    public HistoryItemBlock(SectionScope scope, HistoryItem item, int index, UnaryFunction action, int flags) {
        this.scope = scope;
        this.item = item;
        this.index = index;
        this.action = action;
    }

    @Override
    public Object invoke(Object o, Object p) {
        // The first argument is the Composer; the second is unused, and the flags given to the
        // constructor are not kept.
        SearchComposablesKt.showHistoryItem(scope, item, index, action, (Composer)o, BitMixer.mixBits(1));
        return Unit.INSTANCE;
    }
}
