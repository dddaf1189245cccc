/*
 * Copies left, top, right and bottom from the tooltip metrics into new integer bounds, in that
 * argument order.
 */
package talnolor;

public final class RectMapper {

    public static final IntBounds toRect(TooltipMetrics metrics) {
        int left = metrics.left;
        int bottom = metrics.bottom;
        return new IntBounds(left, metrics.top, metrics.right, bottom);
    }
}
