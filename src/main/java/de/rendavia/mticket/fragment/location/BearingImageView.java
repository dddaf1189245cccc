/*
 * Image view that draws its drawable rotated to a bearing and scaled to fit. Both setBearing and
 * layout changes rebuild a single shared matrix.
 */
package de.rendavia.mticket.fragment.location;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class BearingImageView extends AppCompatImageView {
    public final Matrix rotationMatrix = new Matrix();
    public float bearing;

    public BearingImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // MATRIX scale type is required; otherwise setImageMatrix has no effect on how the
        // drawable is drawn.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public final void updateMatrix() {
        int height = getHeight();
        int width = getWidth();
        // Before the first layout the size is zero, so the update is skipped. The next onLayout
        // then applies it.
        if (width > 0 && height > 0) {
            Matrix matrix = this.rotationMatrix;
            Drawable drawable = getDrawable();
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // The bearing is in radians. π/2 gives (720+90)%360 = 90°, and -π/2 gives 630%360 =
            // 270°. The rotation pivots on the drawable's centre.
            matrix.setRotate((720.0f + ((float) Math.toDegrees((double) this.bearing))) % 360.0f, (float) (intrinsicWidth / 2), (float) (intrinsicHeight / 2));
            // Fits the drawable's longer side into the view's shorter side. A 200x100 view with a
            // 50x40 drawable gives 100/50 = 2.
            float min = ((float) Math.min(width, height)) / ((float) Math.max(intrinsicWidth, intrinsicHeight));
            matrix.postScale(min, min);
            setImageMatrix(matrix);
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Recomputes only when the bounds actually changed.
        if (z) {
            updateMatrix();
        }
    }

    public void setBearing(float f) {
        this.bearing = f;
        updateMatrix();
    }
}
