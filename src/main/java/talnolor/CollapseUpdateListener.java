package talnolor;

import android.animation.ValueAnimator;

import de.talnolor.ui.view.ExpandableHeaderView;

/**
 * Moves the views that depend on the header along with each frame of its collapse animation.
 */
public final class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ExpandableHeaderView header;

    public CollapseUpdateListener(ExpandableHeaderView header) {
        this.header = header;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        header.onHeaderMoved();
    }
}
