package talnolor;

import de.talnolor.positioning.BearingProvider;
import de.talnolor.ui.view.ArrowView;

/**
 * Turns the arrow view to each bearing that the bearing provider reports.
 */
public final class ArrowViewBearingListener implements BearingProvider.BearingChangeListener {
    public final ArrowView arrowView;

    public ArrowViewBearingListener(ArrowView arrowView) {
        this.arrowView = arrowView;
    }

    @Override
    public final void onBearingChanged(float bearing, float accuracy) {
        this.arrowView.setOrientation(bearing);
    }
}
