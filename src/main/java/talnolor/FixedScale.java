/*
 * A ScaleFunction that ignores both sizes and returns scale 1 on each axis, packed as two floats
 * in a long. Any two instances are equal and share one hash.
 */
package talnolor;

public final class FixedScale implements ScaleFunction {
   public FixedScale() {
   }

   @Override
   public final long computeScale(long srcSize, long dstSize) {
      // 1.0F has bits 0x3F800000, so the packed result is 0x3F8000003F800000.
      long packed = (long) Float.floatToRawIntBits(1.0F) << 32 | 0xffffffffL & Float.floatToRawIntBits(1.0F);
      int stable = ScaleFactor.stable;
      return packed;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof FixedScale) {
            if (Float.compare(1.0F, 1.0F) == 0) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(1.0F);
   }

   @Override
   public final String toString() {
      return "FixedScale(value=1.0)";
   }

   public FixedScale(int unused) {
   }
}
