/*
 * Paints a ContentView inside a draw scope. It reports the view's width and content height as its
 * intrinsic size, and scales the canvas so the view fills the draw area.
 */
package talnolor;

public final class ViewPainter extends Painter {
    public final ContentView view;

    public ViewPainter(ContentView contentView) {
        this.view = contentView;
    }

    @Override
    public final long getIntrinsicSize() {
        float f;
        float f2;
        // A width or height of zero or less becomes NaN, which leaves that dimension unspecified.
        int width = this.view.getWidth();
        if (width > 0) {
            f = (float) width;
        } else {
            f = Float.NaN;
        }
        int height = this.view.getContentHeight();
        if (height > 0) {
            f2 = (float) height;
        } else {
            f2 = Float.NaN;
        }
        // packs width into the high and height into the low 32 bits
        return (long) Float.floatToRawIntBits(f) << 32 | Float.floatToRawIntBits(f2) & 0xffffffffL;
    }

    @Override
    public final void onDraw(DrawScope receiver) {
        float fixedScaleX;
        int width = this.view.getWidth();
        float f = 1.0f;
        if (width > 0) {
            // The scale is draw width divided by view width. For example, a 100-wide view drawn
            // into 250 gets 2.5. With no width, the scale stays 1; height is handled the same way.
            fixedScaleX = Float.intBitsToFloat((int) (receiver.getSize() >> 32)) / ((float) width);
        } else {
            fixedScaleX = 1.0f;
        }
        int height = this.view.getContentHeight();
        if (height > 0) {
            f = Float.intBitsToFloat((int) (receiver.getSize() & 0xffffffffL)) / ((float) height);
        }
        CanvasDrawScope.DrawContext transform = receiver.getDrawContext();
        // The size is saved before scaling and restored in finally, so the restore still runs when
        // the view's draw throws.
        long savedSize = transform.getSize();
        transform.getCanvas().save();
        try {
            transform.transformation.scale(fixedScaleX, f, 0L);
            this.view.draw(CanvasConverter.toNative(receiver.getDrawContext().getCanvas()));
        } finally {
            DrawContextKt.restore(transform, savedSize);
        }
    }
}
