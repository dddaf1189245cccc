/*
 * Captures an ArrowView so that running this task later unregisters that view's bearing listener.
 */
package talnolor;

import de.talnolor.ui.view.ArrowView;

public final class ArrowViewRunnable implements Runnable {
    public final ArrowView arrowView;

    public ArrowViewRunnable(ArrowView arrowView) {
        this.arrowView = arrowView;
    }

    @Override
    public final void run() {
        this.arrowView.unregisterBearingListener();
    }
}
