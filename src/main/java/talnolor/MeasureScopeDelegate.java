/*
 * Measurement scope for an approach pass that forwards density, unit-conversion and
 * layout-direction queries to a coordinator. approachLayout builds its result through the
 * coordinator. layout checks the size and wraps it in a result that refers back to this scope.
 * isLookingAhead returns false on every call. The approach node field stays mutable and sits
 * beside a measured flag.
 */
package talnolor;

import java.util.Map;

public final class MeasureScopeDelegate implements ApproachScope, NodeMeasureScope {
    public final DensityScope coordinator;
    public ApproachNode approachNode;
    public boolean approachMeasured;

    public MeasureScopeDelegate(DensityScope coordinator, ApproachNode approachNode) {
        this.coordinator = coordinator;
        this.approachNode = approachNode;
    }

    @Override
    public final int roundToPx(float f) {
        return this.coordinator.roundToPx(f);
    }

    @Override
    public final float intToDp(int i) {
        return this.coordinator.intToDp(i);
    }

    /**
     * Computed locally as pixels divided by density; for example, 84 at density 2.0 gives 42.
     */
    @Override
    public final float floatToDp(float f) {
        return f / this.coordinator.getDensity();
    }

    @Override
    public final long toSize(long j) {
        return this.coordinator.toSize(j);
    }

    @Override
    public final float textUnitToPx(long j) {
        return this.coordinator.textUnitToPx(j);
    }

    @Override
    public final MeasuredLayout approachLayout(int width, int height, Map<AlignmentLineKey, Integer> alignmentLines, UnaryFunction<? super PlacedItem.PlacementScope, UnitResult> placementBlock) {
        return this.coordinator.layout(width, height, alignmentLines, placementBlock);
    }

    @Override
    public final LayoutDirectionValue getLayoutDirection() {
        // Reads the direction straight from the coordinator's layout node.
        return this.coordinator.layoutNode.layoutDirection;
    }

    @Override
    public final float getDensity() {
        return this.coordinator.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.coordinator.getFontScale();
    }

    @Override
    public final float dpToPx(float f) {
        // The inverse of floatToDp: 21 at density 2.0 gives 42.
        return this.coordinator.getDensity() * f;
    }

    @Override
    public final long dpToSp(float f) {
        return this.coordinator.dpToSp(f);
    }

    @Override
    public final long toDpSize(long j) {
        return this.coordinator.toDpSize(j);
    }

    @Override
    public final float textUnitToDp(long j) {
        return this.coordinator.textUnitToDp(j);
    }

    @Override
    public final long intToSp(int i) {
        return this.coordinator.intToSp(i);
    }

    @Override
    public final long floatToSp(float f) {
        return this.coordinator.floatToSp(f);
    }

    @Override
    public final boolean isLookingAhead() {
        return false;
    }

    @Override
    public final MeasuredLayout layout(int i, int i2, Map map, UnaryFunction unaryFunction) {
        // The mask -16777216 is 0xFF000000, so any bit above the low 24 marks a size as out of
        // range, negative values included. For example, 16777216 fails and 16777215 passes.
        if ((-16777216 & i) != 0 || (-16777216 & i2) != 0) {
            LayoutErrors.illegalArgument("Size(" + i + " x " + i2 + ") is out of range. Each dimension must be between 0 and 16777215.");
        }
        // The result holds the size, the alignment lines, the placement block and this scope.
        return new ApproachLayoutResult(i, i2, map, unaryFunction, this);
    }
}
