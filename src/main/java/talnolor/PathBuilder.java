/*
 * Applies clips and transforms to the canvas of a draw context: it clips to a path or rectangle,
 * insets the drawing area, and rotates, scales or translates. Sizes and pivots arrive packed in a
 * long. The high 32 bits hold the float bits of the width or x value, and the low 32 bits hold the
 * height or y value.
 */
package talnolor;

public final class PathBuilder {
    public final CanvasScope.DrawContext source;

    public PathBuilder(CanvasScope.DrawContext drawContext) {
        this.source = drawContext;
    }

    /**
     * Clips the canvas to the given path.
     */
    public final void applyPaint(Path path) {
        this.source.getCanvas().clipPath(path);
    }

    /**
     * The final int is passed straight through to clipRect as its clip mode.
     */
    public final void addRect(float f, float f2, float f3, float f4, int i) {
        this.source.getCanvas().clipRect(f, f2, f3, f4, i);
    }

    /**
     * The parameters are left, top, right and bottom insets. For example, with a size of 100x50
     * and insets 10, 5, 20, 15, the new size is 70x30 and the canvas is moved by (10, 5).
     */
    public final void setSize(float f, float f2, float f3, float f4) {
        CanvasScope.DrawContext drawContext = this.source;
        Canvas2 canvas = drawContext.getCanvas();
        // Shrink the size by the insets and move the origin to the top-left inset
        float width = Float.intBitsToFloat((int) (drawContext.getSize() >> 32)) - (f3 + f);
        float height = Float.intBitsToFloat((int) (drawContext.getSize() & 0xffffffffL)) - (f4 + f2);
        long widthBits = Float.floatToRawIntBits(width);
        long size = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
        // NaN also fails the >= test, so insets larger than the size and an undefined size both
        // throw.
        if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0F)
                || !(Float.intBitsToFloat((int) (size & 0xffffffffL)) >= 0.0F)) {
            Preconditions.throwIllegalArgument("Width and height must be greater than or equal to zero");
        }
        // The size is set before the translate, so that drawing at (0, 0) afterwards lands at the
        // inset corner within the reduced area.
        drawContext.setSize(size);
        canvas.translate(f, f2);
    }

    /**
     * Rotates by f around the pivot packed in j. It moves the pivot to the origin, rotates, then
     * moves it back, so the pivot point stays fixed.
     */
    public final void rotate(long j, float f) {
        CanvasScope.DrawContext drawContext = this.source;
        float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
        Canvas2 canvas = drawContext.getCanvas();
        canvas.translate(intBitsToFloat, Float.intBitsToFloat((int) (j & 4294967295L)));
        canvas.rotate(f);
        canvas.translate(-intBitsToFloat, -Float.intBitsToFloat((int) (j & 4294967295L)));
    }

    /**
     * Scales by f and f2 around the pivot packed in j, using the same translate, transform and
     * translate-back order as rotate.
     */
    public final void scale(float f, float f2, long j) {
        CanvasScope.DrawContext drawContext = this.source;
        float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
        Canvas2 canvas = drawContext.getCanvas();
        canvas.translate(intBitsToFloat, Float.intBitsToFloat((int) (j & 4294967295L)));
        canvas.scale(f, f2);
        canvas.translate(-intBitsToFloat, -Float.intBitsToFloat((int) (j & 4294967295L)));
    }

    public final void translate(float f, float f2) {
        this.source.getCanvas().translate(f, f2);
    }
}
