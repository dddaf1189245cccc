/*
 * Runnable that first recomputes the captured swipe layout's rects and then closes the layout, in
 * that order.
 */
package talnolor;

import de.talnolor.ui.view.HorizontalSwipeLayout;

public final class SwipeLayoutRunnable implements Runnable {
    public final /* synthetic */ HorizontalSwipeLayout f$0;

    public /* synthetic */ SwipeLayoutRunnable(HorizontalSwipeLayout horizontalSwipeLayout) {
        this.f$0 = horizontalSwipeLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int swipeNone = HorizontalSwipeLayout.SWIPE_NONE;
        HorizontalSwipeLayout horizontalSwipeLayout = this.f$0;
        horizontalSwipeLayout.updateRects();
        horizontalSwipeLayout.close();
    }
}
