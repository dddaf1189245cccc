/*
 * Contract for a bitmap transform that returns its result as a shared reference and exposes a
 * cache key and a name.
 */
package talnolor;

import android.graphics.Bitmap;

public interface BitmapTransformation {
    TransformationKey getCacheKey();

    String getName();

    SharedReference<Bitmap> transform(Bitmap bitmap, ReferenceFactory sharedReferenceFactory);
}
