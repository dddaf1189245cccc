/*
 * Wraps an offset stored as two floats in one long, with x in the high 32 bits and y in the low
 * 32. Its static helpers unpack, combine and repack such longs without creating objects. An
 * instance only boxes the long: equals and hashCode work on the raw bits, and toString goes
 * through formatOffset.
 */
package talnolor;

@androidx.compose.runtime.Immutable
public final class ZeroChecker {
   public final long packedValue;

   public ZeroChecker(long packedValue) {
      this.packedValue = packedValue;
   }

   // Bit 0 of the mask keeps the x of $this (else 0), bit 1 keeps its y (else the given y).
   public static long copy(long $this, int mask, float y) {
      // For $this (3, 4) and y 5, mask 1 gives (3, 5), mask 3 gives (3, 4), and mask 0 gives (0,
      // 5).
      float newX = (mask & 1) != 0 ? Float.intBitsToFloat((int) ($this >> 32)) : 0.0F;
      float newY = (mask & 2) != 0 ? Float.intBitsToFloat((int) ($this & 0xffffffffL)) : y;
      return (long) Float.floatToRawIntBits(newX) << 32 | Float.floatToRawIntBits(newY) & 0xffffffffL;
   }

   public static final boolean isEqualTo(long $this, long other) {
      // Compares raw bits, so 0.0 and -0.0 differ, and a NaN equals itself when its bits match.
      return $this == other;
   }

   public static final float getDistance(long $this) {
      float x = Float.intBitsToFloat((int) ($this >> 32));
      float y = Float.intBitsToFloat((int) ($this & 0xffffffffL));
      // Length from the origin: (3, 4) gives 5.
      return (float) Math.sqrt(y * y + x * x);
   }

   public static final float getX(long $this) {
      return Float.intBitsToFloat((int)($this >> 32));
   }

   public static final float getY(long $this) {
      // The int cast keeps the low 32 bits, where y is stored.
      return Float.intBitsToFloat((int)$this & -1);
   }

   public static final long minus(long $this, long other) {
      float x = Float.intBitsToFloat((int) ($this >> 32)) - Float.intBitsToFloat((int) (other >> 32));
      float y = Float.intBitsToFloat((int) ($this & 0xffffffffL)) - Float.intBitsToFloat((int) (other & 0xffffffffL));
      return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
   }

   public static final long plus(long $this, long o2) {
      float thisX = Float.intBitsToFloat((int) ($this >> 32));
      float x = Float.intBitsToFloat((int) (o2 >> 32)) + thisX;
      float thisY = Float.intBitsToFloat((int) ($this & 0xffffffffL));
      float y = Float.intBitsToFloat((int) (o2 & 0xffffffffL)) + thisY;
      long xBits = Float.floatToRawIntBits(x);
      // (1, 2) plus (3, 4) gives (4, 6). A negative x pattern sign-extends into xBits, but the
      // shift by 32 pushes those extra bits out.
      return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
   }

   public static final long times(long $this, float other) {
      float x = Float.intBitsToFloat((int) ($this >> 32)) * other;
      float y = Float.intBitsToFloat((int) ($this & 0xffffffffL)) * other;
      return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
   }

   /**
    * A divisor of 0 yields infinities or NaN per component, following float rules.
    */
   public static final long div(long $this, float other) {
      float x = Float.intBitsToFloat((int) ($this >> 32)) / other;
      float y = Float.intBitsToFloat((int) ($this & 0xffffffffL)) / other;
      return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
   }

   public static String formatOffset(long value) {
      // Clearing the sign bit of both halves lets the Unspecified pattern match whatever the
      // signs.
      if ((value & 0x7fffffff7fffffffL) == 9205357640488583168L) {
         return "Offset.Unspecified";
      } else {
         // Each component is printed through FloatFormatter, so (1.5, 2) comes out as Offset(…, …)
         // in that formatter's style.
         return "Offset(" + FloatFormatter.format(Float.intBitsToFloat((int) (value >> 32))) + ", "
                 + FloatFormatter.format(Float.intBitsToFloat((int) (value & 0xffffffffL))) + ")";
      }
   }

   @Override
   public final boolean equals(Object o) {
      // Equality is on the raw bits, the same as isEqualTo.
      if (o instanceof ZeroChecker) {
         long other = ((ZeroChecker) o).packedValue;
         if (this.packedValue == other) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.packedValue);
   }

   @Override
   public final String toString() {
      return formatOffset(this.packedValue);
   }
}
