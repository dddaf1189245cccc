/*
 * Base class for bitmap transformations. transform checks the requested size and replaces the
 * original-size marker with the bitmap's own width or height. It then lets the subclass build a
 * bitmap and wraps the result in a new pooled resource only when it differs from the input.
 */
package talnolor;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation2 implements Transformation<Bitmap> {
    /**
     * Returning toTransform itself tells transform that nothing changed, and the caller then gets
     * the original resource back.
     */
    public abstract Bitmap transformBitmap(BitmapPool4 pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resourceToTransform, int outWidth, int outHeight) {
        if (Util.isValidDimensions(outWidth, outHeight)) {
            BitmapPool4 bitmapPool = com.bumptech.glide.a.a(context).a;
            Bitmap transformedBitmap = resourceToTransform.get();
            // Integer.MIN_VALUE passes the size check without being positive and means keep the
            // source size; for example, MIN_VALUE by 200 on a 640x480 bitmap becomes 640 by 200.
            if (outWidth == Integer.MIN_VALUE) {
                outWidth = transformedBitmap.getWidth();
            }
            if (outHeight == Integer.MIN_VALUE) {
                outHeight = transformedBitmap.getHeight();
            }
            Bitmap transformed = transformBitmap(bitmapPool, transformedBitmap, outWidth, outHeight);
            // Uses equals rather than creating a new resource, so an unchanged bitmap keeps its
            // existing resource and is not wrapped twice.
            if (transformedBitmap.equals(transformed)) {
                return resourceToTransform;
            } else {
                return BitmapResource.create(transformed, bitmapPool);
            }
        } else {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
    }
}
