/*
 * Casts the value to an image decoder source, throwing ClassCastException for any other type.
 */
package talnolor;

import android.graphics.ImageDecoder;

public final class ImageSourceUtils {
   public static void acceptSource(Object value) {
      ImageDecoder.Source source = (ImageDecoder.Source)value;
   }
}
