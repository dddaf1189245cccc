/*
 * Mutable per-layout state. Owner, placement and measurer stay null until assigned, the cache key
 * and version start at 0, and each instance gets a fresh history buffer.
 */
package talnolor;

public final class LayoutScopeState {
    public OwnerRef owner;
    public PlacementInfo placement;
    public DrawScope measurer;
    public long cacheKey;
    public int cacheVersion;
    public final HistoryBuffer history;

    public LayoutScopeState() {
        LayoutDirection layoutDir = LayoutDirection.Ltr;
        cacheKey = 0L;
        cacheVersion = 0;
        history = new HistoryBuffer();
    }
}
