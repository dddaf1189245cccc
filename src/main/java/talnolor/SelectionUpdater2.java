/*
 * Callback that stores each incoming BoundingBox in the animator's currentJourneys field and
 * returns Unit.
 */
package talnolor;

import de.talnolor.model.BoundingBox;

public final class SelectionUpdater2 implements UnaryFunction {
    public final LiveJourneyAnimator animator;

    public SelectionUpdater2(LiveJourneyAnimator liveJourneyAnimator) {
        this.animator = liveJourneyAnimator;
    }

    @Override
    public final Object invoke(Object obj) {
        BoundingBox newBoundingBox = (BoundingBox) obj;
        this.animator.currentJourneys = newBoundingBox;
        return Unit.INSTANCE;
    }
}
