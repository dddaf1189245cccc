/*
 * Image target that shows a loaded Bitmap in the wrapped ImageView.
 */
package talnolor;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapImageTarget extends AnimatableImageTarget {
    public BitmapImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void setResource(Object resource) {
        // The resource must be a Bitmap, and any other type throws ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        view.setImageBitmap(bitmap);
    }
}
