/*
 * Supplies a distance limit. Each call reads the current start and end ints, computes an offset
 * with SheetUtils.computeOffset from the captured FlyoutState and maxWidth, and maps a negative
 * offset to Float.MAX_VALUE.
 */
package talnolor;

public final class DistanceLimitProvider implements NoArgFunction {

    public final IntStateHolder start;
    public final IntStateHolder end;
    public final int maxWidth;
    public final FlyoutState projection;

    public DistanceLimitProvider(FlyoutState projection, int maxWidth, IntStateHolder start, IntStateHolder end) {
        this.projection = projection;
        this.maxWidth = maxWidth;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke() {
        int startVal = start.getIntValue();
        int endVal = end.getIntValue();

        float offset = SheetUtils.computeOffset(projection, startVal, endVal, maxWidth);
        Float result = offset;
        // a negative offset means there is no limit
        if (offset < 0.0F) {
            result = null;
        }
        // Example: an offset of 120.0 returns 120.0, and an offset of -1.0 returns
        // Float.MAX_VALUE; zero counts as a real limit.
        return result != null ? result.floatValue() : Float.MAX_VALUE;
    }
}
