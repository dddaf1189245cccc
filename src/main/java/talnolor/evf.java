/*
 * Wraps raw image bytes and their dimensions in an m5e and rejects buffers smaller than width
 * times height.
 */
package talnolor;

import android.graphics.Rect;

public final class evf {
    public Rect d;
    public boolean e;
    public final m5e a;
    public final int c;
    public final int b;

    public evf(byte[] data, int width, int height, int b, int c) {
        this.a = new m5e(data, width, height);
        this.c = c;
        this.b = b;
        // The check runs after m5e is built. For example, 640x480 needs at least 307200 bytes, and
        // larger buffers pass.
        if (width * height > data.length) {
            throw new IllegalArgumentException("Image data does not match the resolution. " + width + "x" + height + " > " + data.length);
        }
    }
}
