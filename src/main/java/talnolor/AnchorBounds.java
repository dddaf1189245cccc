/*
 * Immutable pair of a ScoredEntry and its Rect bounds, stored as given with no null checks.
 */
package talnolor;

import android.graphics.Rect;

public final class AnchorBounds {
    public final ScoredEntry anchor;
    public final Rect bounds;

    public AnchorBounds(ScoredEntry scoredEntry, Rect rect) {
        this.anchor = scoredEntry;
        this.bounds = rect;
    }
}
