/*
 * Immutable placement scope that returns the index and layout direction fixed at construction from
 * getIndex and getTarget.
 */
package talnolor;

public final class IndexedTarget extends Placeable.PlacementScope {
    public final int index;
    public final LayoutDirection target;

    public IndexedTarget(int i, LayoutDirection layoutDirection) {
        this.index = i;
        this.target = layoutDirection;
    }

    @Override
    public final LayoutDirection getTarget() {
        return this.target;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }
}
