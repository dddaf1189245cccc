package talnolor;

import android.animation.ValueAnimator;

import de.talnolor.ui.view.ExpandableHeaderView;

/**
 * Moves the views that depend on the header along with each frame of its expand animation.
 */
public final class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ExpandableHeaderView header;

    public ExpandUpdateListener(ExpandableHeaderView header) {
        this.header = header;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        header.onHeaderMoved();
    }
}
