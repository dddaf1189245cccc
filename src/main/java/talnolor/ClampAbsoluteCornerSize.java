/*
 * Corner-size operator that turns each absolute corner size into a clamped one of the same value
 * and returns every other kind of corner size as it is.
 */
package talnolor;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class ClampAbsoluteCornerSize implements ShapeAppearanceModel.CornerSizeUnaryOperator {
    @Override
    public final CornerSize apply(CornerSize cornerSize) {
        int ignored = MaskableFrameLayout.d;
        if (cornerSize instanceof AbsoluteCornerSize) {
            // Only the absolute kind is wrapped; any other kind, including an already clamped one,
            // falls through below.
            return new ClampedCornerSize(((AbsoluteCornerSize) cornerSize).a);
        }
        return cornerSize;
    }
}
