/*
 * Wraps another OffsetCalculator and turns its raw delta into a page-aligned offset, using the
 * pager's current scroll offset, its page size and its snap flag.
 */
package talnolor;

public final class ClampedDeltaFunction implements OffsetCalculator {
    public final PagerScrollState pagingState;
    public final OffsetCalculator delegate;

    public ClampedDeltaFunction(PagerScrollState pagingState, OffsetCalculator delegate) {
        this.pagingState = pagingState;
        this.delegate = delegate;
    }

    @Override
    public final float calculate(float f, float f2, float f3) {
        float delta = this.delegate.calculate(f, f2, f3);
        // z is true when moving by f2 from f would leave the range: past f3 when f is positive, or
        // at or below zero otherwise.
        boolean z = f > 0.0f ? f + f2 > f3 : f + f2 <= 0.0f;
        PagingState state = this.pagingState;
        if (Math.abs(delta) == 0.0f || !z) {
            if (Math.abs(state.scrollOffset) < 1.0E-6d) {
                return 0.0f;
            }
            float f4 = ((float) state.scrollOffset) * (-1.0f);
            if (((Boolean) state.snapToNext.getValue()).booleanValue()) {
                f4 += state.pageSize();
            }
            return RangeUtils.coerceIn(f4, -f3, f3);
        }
        // Step page by page until the target delta is covered
        float f5 = ((float) state.scrollOffset) * (-1.0f);
        // pageSize must be positive or these loops never end; e.g. offset 20, page size 100 and
        // delta 250 step through -20, 80, 180 and return 280.
        while (delta > 0.0f && f5 < delta) {
            f5 += (float) state.pageSize();
        }
        while (delta < 0.0f && f5 > delta) {
            f5 -= (float) state.pageSize();
        }
        return f5;
    }
}
