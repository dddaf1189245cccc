/*
 * Calls onSwiped on the swipe layout's listener when one is set, then resets the layout's
 * listenerNotified flag to false. The callback always runs before the reset.
 */
package de.talnolor.ui.view;

public final class SwipeResetRunnable implements Runnable {
    public final HorizontalSwipeLayout swipeLayout;

    public SwipeResetRunnable(HorizontalSwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public final void run() {
        if (swipeLayout.swipeListener != null)
            swipeLayout.swipeListener.onSwiped();

        swipeLayout.listenerNotified.set(false);
    }
}
