/*
 * Mutable Dimmer with public fields: a Paint, a mode and an x/y offset. It has no behavior of its
 * own.
 */
package talnolor;

import android.graphics.Paint;

public final class PaintHolder implements Dimmer {
    public Paint paint;
    public int mode;
    public float offsetX;
    public float offsetY;
}
