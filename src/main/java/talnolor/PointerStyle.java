package talnolor;

import android.graphics.Paint;

/**
 * Paint, width and height of a tooltip's pointer triangle.
 */
public final class PointerStyle implements Pointer {
    public Paint paint;
    public float width;
    public float height;
}
