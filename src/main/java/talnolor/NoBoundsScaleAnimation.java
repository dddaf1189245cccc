package talnolor;

import android.view.animation.ScaleAnimation;

/**
 * A scale animation that reports that it does not change the bounds of the animated view.
 */
public final class NoBoundsScaleAnimation extends ScaleAnimation {

    public NoBoundsScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
    }

    /**
     * Reporting no bounds change lets the parent skip relayout and invalidation of the wider area
     * on every frame; only the drawing is scaled.
     */
    @Override
    public final boolean willChangeBounds() {
        return false;
    }
}
