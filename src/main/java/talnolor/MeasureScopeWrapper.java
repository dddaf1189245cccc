/*
 * Combines a density source with a fixed layout direction into a measure scope. Every unit
 * conversion, the density and font-scale queries and the look-ahead flag are forwarded to the
 * wrapped density provider, while getLayoutDirection returns the stored direction. layout builds a
 * simple measure result from a width, a height and an alignment map.
 */
package talnolor;

import java.util.Map;

public final class MeasureScopeWrapper implements MeasureScope, DensityProvider {
    /**
     * Direction reported by getLayoutDirection, fixed for the wrapper's lifetime.
     */
    public final LayoutDirection layoutDirection;
    /**
     * Target of all density and unit conversion calls.
     */
    public final DensityProvider $$delegate_0;

    public MeasureScopeWrapper(DensityProvider density, LayoutDirection layoutDirection) {
        this.$$delegate_0 = density;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final int roundToPx(float f) {
        return this.$$delegate_0.roundToPx(f);
    }

    @Override
    public final float toDp(int n) {
        return this.$$delegate_0.toDp(n);
    }

    @Override
    public final float toSp(float f) {
        return this.$$delegate_0.toSp(f);
    }

    @Override
    public final long toSize(long j) {
        return this.$$delegate_0.toSize(j);
    }

    @Override
    public final float textUnitToPx(long j) {
        return this.$$delegate_0.textUnitToPx(j);
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.layoutDirection;
    }

    @Override
    public final float getDensity() {
        return this.$$delegate_0.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.$$delegate_0.getFontScale();
    }

    @Override
    public final float toPx(float f) {
        return this.$$delegate_0.toPx(f);
    }

    @Override
    public final long toTextUnit(float f) {
        return this.$$delegate_0.toTextUnit(f);
    }

    @Override
    public final long toDpSize(long j) {
        return this.$$delegate_0.toDpSize(j);
    }

    @Override
    public final float textUnitToDp(long j) {
        return this.$$delegate_0.textUnitToDp(j);
    }

    @Override
    public final long intToTextUnit(int n) {
        return this.$$delegate_0.intToTextUnit(n);
    }

    @Override
    public final MeasureResult layout(int width, int height, Map map, UnaryFunction placementBlock) {
        // Negative sizes are clamped to zero before the range check, so a width of -5 becomes 0
        // and is never reported.
        if (width < 0) {
            width = 0;
        }
        if (height < 0) {
            height = 0;
        }
        // Each dimension has to fit into 24 bits
        if ((width & 0xFF000000) != 0 || (height & 0xFF000000) != 0) {
            // A value such as 16777216 has bit 24 set and is reported; if report returns, the
            // result is still built from that value.
            ErrorReporter.report("Size(" + width + " x " + height + ") is out of range. Each dimension must be between 0 and 16777215.");
        }
        // Builds the result from the clamped width and height and the supplied map.
        return new SimpleMeasureResult(width, height, map);
    }

    @Override
    public final long pxToTextUnit(float f) {
        return this.$$delegate_0.pxToTextUnit(f);
    }

    @Override
    public final boolean isLookingAhead() {
        return this.$$delegate_0.isLookingAhead();
    }
}
