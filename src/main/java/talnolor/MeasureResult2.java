/*
 * Fixed measurement result holding a width, a height and an alignment line map. Placing children
 * does nothing, and no placement callback is given.
 */
package talnolor;

import java.util.Map;

public final class MeasureResult2 implements MeasureResult {
    public final int height;
    public final int width;
    public final Map<FunctionReferenceHolder, Integer> alignmentLines;

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    /**
     * Width comes before height here, the reverse of the field order, so callers must pass width
     * first.
     */
    public MeasureResult2(int width, int height, Map alignmentLines) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
    }

    @Override
    public final void placeChildren() {
    }

    @Override
    public final UnaryFunction<Object, Unit> getPlacementCallback() {
        return null;
    }

    @Override
    public final Map<FunctionReferenceHolder, Integer> getAlignmentLines() {
        return this.alignmentLines;
    }
}
