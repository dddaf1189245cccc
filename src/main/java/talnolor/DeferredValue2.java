/*
 * Computes one of two values on demand, chosen by kind. Kind 0 reads the lazily held arrival state
 * of a ConnectionLabelsModel and returns its connection's location name. Any other kind treats the
 * source as an ImageCropper and returns a file provider URI, under the app's authority, for the
 * file from AppUtils.createImageFile.
 */
package talnolor;

import android.content.Context;

import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ImageCropper;

public final class DeferredValue2 implements NoArgFunction
{
  public final int kind;
  public final Object source;

  public DeferredValue2(int kind, Object source)
  {
    this.kind = kind;
    this.source = source;
  }

  public final Object invoke()
  {
    // The source must match the kind; a mismatch fails with ClassCastException.
    switch (kind) {
      case 0:
        return ((TimelineLineState) ((ConnectionLabelsModel) this.source).arrivalLazy.getValue()).connection.getLocation().getName();

      default:
        ImageCropper cropper = (ImageCropper) this.source;
        Context context = cropper.context;
        return FileProviderUris.getUriForFile(context, AppUtils.getFileProviderAuthority(context), AppUtils.createImageFile(cropper.context, "image_cropper"));
    }
  }
}
