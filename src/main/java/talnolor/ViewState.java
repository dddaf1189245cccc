/*
 * Mutable holder of a HitTestEntry and an index, paired with a fixed DimensionSpec source.
 */
package talnolor;

public final class ViewState {
    public HitTestEntry holder;
    public int index;
    public final DimensionSpec source;

    public ViewState(DimensionSpec dimensionSpec) {
        this.source = dimensionSpec;
    }
}
