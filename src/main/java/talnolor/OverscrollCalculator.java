/*
 * Computes snap targets from the shared SnapListState's current layout info. transform finds the
 * nearest item distances on either side of the position given by density.place, then picks one by
 * the size and sign of delta. applyOrDefault shrinks a value toward zero by the average item size.
 */
package talnolor;

import java.util.List;

public final class OverscrollCalculator implements FloatTransform {

    public final SnapListState state;
    public final PlacementStrategy density;

    public OverscrollCalculator(SnapListState state, PlacementStrategy density) {
        this.state = state;
        this.density = density;
    }

    @Override
    public final float transform(float delta) {

        int columnStart;
        float viewportSize;

        SnapListState result = this.state;
        final List<IndexedItem2> list = result.getLayoutInfo().getItems();
        final int n = list.size();
        float f2 = Float.NEGATIVE_INFINITY;
        float f3 = Float.POSITIVE_INFINITY;
        int i = 0;
        // Only items that are not a MeasuredItem, or that report not visible, are considered. f2
        // keeps the largest distance ≤ 0 and f3 the smallest ≥ 0, so an item at exactly 0 sets
        // both.
        while (i < n) {
            IndexedItem2 item = list.get(i);
            MeasuredItem measuredItem = item instanceof MeasuredItem ? (MeasuredItem) item : null;
            if (measuredItem == null || !measuredItem.isVisible()) {
                ScrollableLayoutInfo measureContext = result.getLayoutInfo();
                // The span packs two ints into one long: vertical orientation reads the low 32
                // bits, any other orientation the high 32 bits.
                int totalWidth = (int) (measureContext.getOrientation() == Orientation.Vertical ? measureContext.getSpan() & 4294967295L : measureContext.getSpan() >> 32);
                int density = result.getLayoutInfo().getEndPadding();
                int bottomPadding = result.getLayoutInfo().getStartPadding();
                int itemSize = item.getSize();
                int itemOffset = item.getOffset();
                result.getLayoutInfo().getViewportSize();
                float f5 = (float) itemOffset - this.density.place(totalWidth, itemSize, density, bottomPadding);
                if (f5 <= 0f && f5 > f2) {
                    f2 = f5;
                }
                if (f5 >= 0f && f5 < f3) {
                    f3 = f5;
                }
            }
            ++i;
        }

        final ScreenDensity rowDensity = ((LazyLayoutRow) this.state.layoutRowState.getValue()).rowInfo;
        // A delta below the pixel threshold picks mode 0, which takes the bound nearer to zero,
        // with ties going to f3. A positive delta picks mode 1, which takes f3, and a negative one
        // mode 2, which takes f2. For example, distances −30 and 10 give 10, 10 and −30 in modes
        // 0, 1 and 2.
        if (Math.abs(delta) < rowDensity.toPx(SnapThresholds.velocityThreshold)) {
            columnStart = 0;
        } else if (delta > 0.0f) {
            columnStart = 1;
        } else {
            columnStart = 2;
        }

        if (columnStart == 0) {
            if (Math.abs(f3) <= Math.abs(f2)) {
                viewportSize = f3;
            } else {
                viewportSize = f2;
            }
        } else if (columnStart != 1) {
            if (columnStart != 2) {
                viewportSize = 0.0f;
            } else {
                viewportSize = f2;
            }
        } else {
            viewportSize = f3;
        }

        float i2;
        // If no item qualified, the chosen bound is still infinite, and 0 is returned instead.
        if (viewportSize != Float.POSITIVE_INFINITY && viewportSize != Float.NEGATIVE_INFINITY) {
            i2 = viewportSize;
        } else {
            i2 = 0f;
        }
        return i2;
    }

    @Override
    public final float applyOrDefault(float f, float f2) {
        int averageSize;
        int size;
        // Subtracts the truncated average item size from |f2|, clamps at zero and restores the
        // sign. For example, sizes 100 and 101 average to 100, so −250 becomes −150 and 60 becomes
        // 0. With no items, f2 comes back unchanged.
        float v = Math.abs(f2);
        final ScrollableLayoutInfo j = this.state.getLayoutInfo();
        if (!j.getItems().isEmpty()) {
            size = j.getItems().size();
            averageSize = 0;
            for (final IndexedItem2 indexedItem2 : j.getItems()) {
                averageSize += indexedItem2.getSize();
            }
            averageSize /= size;
        } else {
            averageSize = 0;
        }
        float invVeloVal = v - (float) averageSize;

        invVeloVal = invVeloVal < 0.0f ? 0.0f : invVeloVal;
        return Math.signum(f2) * invVeloVal;
    }
}
