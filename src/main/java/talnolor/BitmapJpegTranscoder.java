/*
 * Transcodes a bitmap resource into JPEG bytes at full quality and recycles the source bitmap once
 * it has been compressed.
 */
package talnolor;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapJpegTranscoder implements BitmapTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public final ResourceHandle<byte[]> transcode(ResourceHandle<Bitmap> resource, Options options) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        resource.get().compress(format, quality, baos);
        // Recycled only after compress has finished writing, because the returned handle holds
        // just the encoded byte array and not the bitmap.
        resource.recycle();
        return new ByteArrayResource(baos.toByteArray());
    }
}
