/*
 * Supplies an int size chosen by which. Case 0 reads the image-cropper icon dimension, in pixels,
 * from the activity's resources; any other value returns the size of the receiver treated as a
 * List.
 */
package talnolor;

import de.talnolor.ui.TalnolorImageCropperActivity;

import java.util.List;

public final class SizeSource implements NoArgFunction {

    public final int which;
    public final Object receiver;

    public SizeSource(int component1, Object component2) {
        this.which = component1;
        this.receiver = component2;
    }

    @Override
    public final Object invoke() {
        return switch (this.which) {
            case 0 -> {
                int NO_FLAGS = TalnolorImageCropperActivity.NO_FLAGS;
                yield ((TalnolorImageCropperActivity) receiver).getResources().getDimensionPixelSize(de.talnolor.common.R.dimen.haf_imagecropper_icon_size);
            }
            // Here the receiver must be a List, otherwise the cast throws ClassCastException.
            default -> ((List) receiver).size();
        };
    }
}
