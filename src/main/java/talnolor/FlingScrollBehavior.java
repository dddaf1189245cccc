/*
 * Scroll behavior that runs a PerformFlingBlock through withContext with the stored scroll
 * priority. The block receives this instance, and with it the shared offset state, along with the
 * scroll scope and the amount f.
 */
package talnolor;

import androidx.compose.foundation.gestures.i$b;

public final class FlingScrollBehavior implements SizeMeasurer {
    public FloatStateHolder<Float> offsetState;
    public final i$b scrollPriority;

    public FlingScrollBehavior() {
        throw null;
    }

    @Override
    public final Object scroll(ScrollScope scrollScope, float f, Continuation2 continuation2) {
        PerformFlingBlock block = new PerformFlingBlock(f, this, scrollScope, null);
        return _Collections.withContext(this.scrollPriority, block, continuation2);
    }

    public FlingScrollBehavior(FloatStateHolder floatStateHolder) {
        // scrollPriority always comes from i.c, never from a constructor argument.
        ScrollMotionScale defaultScale = androidx.compose.foundation.gestures.i.c;
        this.offsetState = floatStateHolder;
        this.scrollPriority = defaultScale;
    }
}
