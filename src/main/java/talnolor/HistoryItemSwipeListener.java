/*
 * Swipe listener that resets its HistoryItemView by calling onReset each time onSwiped fires.
 */
package talnolor;

import de.talnolor.ui.history.view.HistoryItemView;
import de.talnolor.ui.view.HorizontalSwipeLayout;

public final class HistoryItemSwipeListener implements HorizontalSwipeLayout.OnSwipeListener {
    public final HistoryItemView view;

    public HistoryItemSwipeListener(HistoryItemView view) {
        this.view = view;
    }

    @Override
    public final void onSwiped() {
        this.view.onReset();
    }
}
