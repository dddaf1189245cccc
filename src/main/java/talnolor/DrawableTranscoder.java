/*
 * Turns a drawable resource into a byte-array resource according to the drawable's type. Bitmap
 * drawables are wrapped together with the bitmap pool and handed to gifTranscoder. AnimatedImage2
 * drawables go unchanged to videoTranscoder.
 */
package talnolor;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableTranscoder implements BitmapTranscoder<Drawable, byte[]> {

    public final BitmapPool4 bitmapPool;
    public final BitmapJpegTranscoder gifTranscoder;
    public final SerialNameResolver videoTranscoder;

    public DrawableTranscoder(BitmapPool4 bitmapPool, BitmapJpegTranscoder gifTranscoder, SerialNameResolver videoTranscoder) {
        this.bitmapPool = bitmapPool;
        this.gifTranscoder = gifTranscoder;
        this.videoTranscoder = videoTranscoder;
    }

    @Override
    public final ResourceHandle<byte[]> transform(ResourceHandle<Drawable> resource, Options options) {
        ResourceHandle<byte[]> resource1 = null;
        Drawable current = resource.get();
        if (current instanceof BitmapDrawable) {
            resource1 = this.gifTranscoder.transcode(BitmapResource.create(((BitmapDrawable) current).getBitmap(), this.bitmapPool), options);
        } else if (current instanceof AnimatedImage2) {
            resource1 = this.videoTranscoder.transcode(resource, options);
        }
        // Any other drawable type yields null, as does a transcoder that returns null.
        return resource1;
    }
}
