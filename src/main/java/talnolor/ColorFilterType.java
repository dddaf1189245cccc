/*
 * Four filter kinds, each carrying a string that toString returns. byValue maps each string back
 * to its constant and is filled once when the enum class loads.
 */
package talnolor;

import java.util.HashMap;

public enum ColorFilterType {
   MATRIX("matrix"),
   SATURATE("saturate"),
   HUE_ROTATE("hueRotate"),
   LUMINANCE_TO_ALPHA("luminanceToAlpha");

   public final String value;
   public static final HashMap byValue = new HashMap<>();
   static {
      ColorFilterType[] values = values();

      for (ColorFilterType e : values) {
         byValue.put(e.value, e);
      }

   }

   ColorFilterType(String value) {
      this.value = value;
   }

   @Override
   public final String toString() {
      return this.value;
   }
}
