/*
 * Scales both axes by the larger of the two axis ratios. A source of 100x50 into 200x200 gives
 * max(2, 4) = 4, so the source covers the destination.
 */
package talnolor;

public final class ScaleMax implements ScaleFunction {
   @Override
   public final long computeScale(long srcSize, long dstSize) {
      float scale = Math.max(Float.intBitsToFloat((int) (dstSize >> 32)) / Float.intBitsToFloat((int) (srcSize >> 32)),
              Float.intBitsToFloat((int) (dstSize & 0xffffffffL)) / Float.intBitsToFloat((int) (srcSize & 0xffffffffL)));
      long packed = (long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 0xffffffffL;
      int stable = ScaleFactor.stable;
      return packed;
   }
}
