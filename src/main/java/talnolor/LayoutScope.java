/*
 * Placement scope that reads layout direction and width from the wrapped IntrinsicMeasureScope on
 * every call, so it follows the host's current values.
 */
package talnolor;

public final class LayoutScope extends Placeable.PlacementScope {
    public final IntrinsicMeasureScope host;

    public LayoutScope(IntrinsicMeasureScope intrinsicMeasureScope) {
        this.host = intrinsicMeasureScope;
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return this.host.getLayoutDirection();
    }

    @Override
    public int getWidth() {
        return this.host.getWidth();
    }
}
