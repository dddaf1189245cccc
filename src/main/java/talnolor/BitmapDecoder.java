/*
 * Decodes an object that is already a Bitmap by wrapping it as is in a resource. The resource's
 * size is computed from the bitmap's byte size.
 */
package talnolor;

import android.graphics.Bitmap;

public final class BitmapDecoder implements ResourceDecoder {
    @Override
    public final boolean handles(Object o, Options options) {
        // Accepts every input. decode then casts to Bitmap, so a source that is not a Bitmap fails
        // there with ClassCastException.
        return true;
    }

    @Override
    public final Resource decode(Object o, int i, int i2, Options options) {
        Bitmap bitmap = (Bitmap) o;
        return new PassthroughBitmapResource(bitmap);
    }

    public static final class PassthroughBitmapResource implements Resource {
        public final Bitmap bitmap;

        public PassthroughBitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public final Object get() {
            return bitmap;
        }

        @Override
        public final int getSize() {
            return BitmapUtils.getBitmapByteSize(bitmap);
        }

        /**
         * Does nothing, so the wrapped bitmap stays usable after the resource is released.
         */
        @Override
        public final void recycle() {
        }
    }
}
