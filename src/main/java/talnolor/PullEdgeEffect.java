/*
 * Edge effect that records the display density at construction. On every pull, release and absorb
 * it resets its pullDistance field to zero before passing the call on to EdgeEffect.
 */
package talnolor;

import android.content.Context;
import android.widget.EdgeEffect;

public final class PullEdgeEffect extends EdgeEffect {
    public final float density;
    public float pullDistance;

    public PullEdgeEffect(final Context context) {
        super(context);
        // The density comes from FontScaleKt.createDensity for this context; multiplying by 1
        // leaves it unchanged.
        this.density = FontScaleKt.createDensity(context).density * 1;
    }

    @Override
    public final void onAbsorb(int velocity) {
        this.pullDistance = 0.0f;
        super.onAbsorb(velocity);
    }

    @Override
    public final void onPull(final float deltaDistance, final float displacement) {
        this.pullDistance = 0.0f;
        super.onPull(deltaDistance, displacement);
    }

    @Override
    public final void onRelease() {
        this.pullDistance = 0.0f;
        super.onRelease();
    }

    @Override
    public final void onPull(final float deltaDistance) {
        this.pullDistance = 0.0f;
        super.onPull(deltaDistance);
    }
}
