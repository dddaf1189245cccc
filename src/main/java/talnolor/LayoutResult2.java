/*
 * A MeasuredLayout result holding a width, a height and alignment lines. getOnPlaced always
 * returns null. placeChildren runs the stored placement block with the layoutScope reached through
 * scope.delegate.
 */
package talnolor;

import java.util.Map;

public final class LayoutResult2 implements MeasuredLayout {
    public final int width;
    public final int height;
    public final java.util.Map<FunctionReferenceHolder, Integer> alignmentLines;
    public final UnaryFunction<PlaceableItem.Scope, UnitResult> placementBlock;

    public final MeasureScopeDelegate scope;

    @Override
    public final UnaryFunction<Object, UnitResult> getOnPlaced() {
        return null;
    }

    public LayoutResult2(int width2, int height2, Map map, UnaryFunction unaryFunction, MeasureScopeDelegate scope) {
        this.width = width2;
        this.height = height2;
        this.alignmentLines = map;
        this.placementBlock = unaryFunction;
        this.scope = scope;
    }

    @Override
    public final java.util.Map<FunctionReferenceHolder, Integer> getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final void placeChildren() {
        // The layout scope is read at placement time rather than stored when the result is built.
        LayoutScope layoutScope = this.scope.delegate.layoutScope;
        this.placementBlock.invoke(layoutScope);
    }
}
