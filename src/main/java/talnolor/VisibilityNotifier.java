/*
 * Runnable that announces an appearance step on an AppearingView and then sets its alpha. true
 * sends DID_APPEAR and makes the view opaque; false sends WILL_APPEAR and makes it fully
 * transparent.
 */
package talnolor;

public final class VisibilityNotifier implements Runnable {
    public final AppearingView view;
    public final boolean appearing;

    public VisibilityNotifier(boolean appearing, AppearingView view) {
        this.appearing = appearing;
        this.view = view;
    }

    @Override
    public final void run() {
        if (this.appearing) {
            AppearingView view = this.view;
            // The event is sent before the alpha change, so listeners see the view before it turns
            // opaque.
            view.sendChangeEvent(AppearingView.Event.DID_APPEAR, view);
            this.view.setAlpha(1.0F, false);
        } else {
            AppearingView view2 = this.view;
            // WILL_APPEAR goes out before alpha drops to 0.
            view2.sendChangeEvent(AppearingView.Event.WILL_APPEAR, view2);
            this.view.setAlpha(0.0F, false);
        }
    }
}
