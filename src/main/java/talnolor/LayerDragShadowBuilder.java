/*
 * Drag shadow whose size comes from a packed long and whose picture comes from a draw block.
 * onProvideShadowMetrics unpacks the size into pixel dimensions and centres the touch point.
 * onDrawShadow lends the drawing state of a fresh DrawScopeBuilder to the block for the length of
 * the call and puts the earlier values back afterwards.
 */
package talnolor;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

/**
 * Drag shadow that runs a draw block on the shadow canvas, using the given density and size.
 */
public final class LayerDragShadowBuilder extends View.DragShadowBuilder {

    /**
     * Density scope for dimensions / density handling
     */
    public final DensityScope density;
    /**
     * Width and height as float bits, the width in the high 32 bits and the height in the low 32;
     * the draw state receives the value unchanged.
     */
    public final long size;
    public final UnaryFunction<DrawScope, Unit> drawBlock;

    public LayerDragShadowBuilder(DensityScope density, long size, UnaryFunction drawBlock) {
        this.density = density;
        this.size = size;
        this.drawBlock = drawBlock;
    }

    @Override public final void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
        long size = this.size;
        float width = Float.intBitsToFloat((int)(size >> 32));
        DensityScope density = this.density;
        // Each side is divided by the density, passed through toPx and truncated to int. The touch
        // point is the centre by integer division, so a 101 by 60 shadow is touched at 50, 30.
        int widthPx = (int)(density.toPx(width / density.getDensity()));
        int heightPx = (int)(density.toPx(Float.intBitsToFloat((int)(size & 4294967295L)) / density.getDensity()));
        shadowSize.set(widthPx, heightPx);
        shadowTouchPoint.set(widthPx / 2, heightPx / 2);
    }

    @Override public final void onDrawShadow(Canvas canvas) {
        DrawScopeBuilder drawScopeBuilder = new DrawScopeBuilder();
        LayoutDirection layoutDirection = LayoutDirection.Ltr;
        AndroidCanvasWrapper canvasWrapper = new AndroidCanvasWrapper();
        canvasWrapper.canvas = canvas;
        DrawScopeBuilder.DrawingState dstate = drawScopeBuilder.state;
        Density previousDensity = dstate.density;
        LayoutDirection previousLayoutDirection = dstate.layoutDirection;
        DrawCanvas previousCanvas = dstate.canvas;
        long previousSize = dstate.size;
        dstate.density = density;
        dstate.layoutDirection = layoutDirection;
        dstate.canvas = canvasWrapper;
        dstate.size = this.size;
        // The block runs between save and restore on the wrapper, so canvas changes it makes don't
        // outlast the call; after that the saved density, direction, canvas and size are written
        // back.
        canvasWrapper.save();
        this.drawBlock.invoke(drawScopeBuilder);
        canvasWrapper.restore();
        dstate.density = previousDensity;
        dstate.layoutDirection = previousLayoutDirection;
        dstate.canvas = previousCanvas;
        dstate.size = previousSize;
    }
}
