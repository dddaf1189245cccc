package talnolor;

import de.rendavia.mticket.view.ticket.AcceleratorView;

/**
 * The accelerometer view's fixed-rate tick: each run starts one smoothing step of the tilt.
 */
public final class AcceleratorTickRunnable implements Runnable {
    public final AcceleratorView acceleratorView;

    public AcceleratorTickRunnable(AcceleratorView acceleratorView) {
        this.acceleratorView = acceleratorView;
    }

    @Override
    public final void run() {
        AcceleratorView acceleratorView = this.acceleratorView;
        acceleratorView.new TiltUpdateTask().execute();
    }
}
