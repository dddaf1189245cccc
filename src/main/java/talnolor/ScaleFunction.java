/*
 * Maps a source size and a destination size to a scale factor. All three are two floats packed in
 * a long, with x in the high 32 bits and y in the low 32. ScaleFactors holds ready-made strategies
 * that unpack the sizes, compute one factor per axis, and repack it the same way. In most of them
 * both axes get the same factor, while FillBounds scales each axis separately. Float division
 * applies throughout, so a zero source dimension gives Infinity, or NaN when the destination
 * dimension is zero too.
 */
package talnolor;

public interface ScaleFunction {
   long computeScale(long srcSize, long dstSize);

   final class ScaleFactors {
      /**
       * Fill takes the larger axis ratio, so the source covers the destination.
       */
      public static final ScaleMax Fill = new ScaleMax();
      public static final ScaleFunction Fit = new ScaleFunction() {
         @Override
         public final long computeScale(long srcSize, long dstSize) {
            // One factor from ScaleMath.fitScale is applied to both axes.
            float scale = ScaleMath.fitScale(srcSize, dstSize);
            long packed = (long) Float.floatToRawIntBits(scale) << 32 | 0xffffffffL & Float.floatToRawIntBits(scale);
            int stable = ScaleFactor.stable;
            return packed;
         }
      };
      public static final ScaleFunction FillHeight = new ScaleFunction() {
         @Override
         public final long computeScale(long srcSize, long dstSize) {
            // Only the y halves are used: a source height of 200 into 100 gives 0.5 on both axes.
            float scale = Float.intBitsToFloat((int) (dstSize & 0xffffffffL))
                    / Float.intBitsToFloat((int) (srcSize & 0xffffffffL));
            long packed = (long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 0xffffffffL;
            int stable = ScaleFactor.stable;
            return packed;
         }
      };
      public static final ScaleFunction FillWidth = new ScaleFunction() {
         @Override
         public final long computeScale(long srcSize, long dstSize) {
            // Only the x halves are used: a source width of 50 into 200 gives 4.0 on both axes.
            float scale = Float.intBitsToFloat((int) (dstSize >> 32)) / Float.intBitsToFloat((int) (srcSize >> 32));
            long packed = (long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 0xffffffffL;
            int stable = ScaleFactor.stable;
            return packed;
         }
      };
      public static final ScaleFunction Inside = new ScaleFunction() {
         @Override
         public final long computeScale(long srcSize, long dstSize) {
            // The source already fits: keep its size.
            if (Float.intBitsToFloat((int) (srcSize >> 32)) <= Float.intBitsToFloat((int) (dstSize >> 32))
                    && Float.intBitsToFloat((int) (srcSize & 0xffffffffL))
                    <= Float.intBitsToFloat((int) (dstSize & 0xffffffffL))) {
               // For example, 50x50 into 100x100 keeps scale 1, so a small source is never
               // enlarged.
               long packed = (long) Float.floatToRawIntBits(1.0F) << 32 | Float.floatToRawIntBits(1.0F) & 0xffffffffL;
               int stable = ScaleFactor.stable;
               return packed;
            }
            // A source larger on either axis is scaled the same way as with Fit.
            float scale = ScaleMath.fitScale(srcSize, dstSize);
            long packed = (long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 0xffffffffL;
            int stable = ScaleFactor.stable;
            return packed;
         }
      };
      /**
       * None always returns scale 1 on both axes.
       */
      public static final FixedScale None = new FixedScale(0);
      public static final ScaleFunction FillBounds = new ScaleFunction() {
         @Override
         public final long computeScale(long srcSize, long dstSize) {
            // Each axis is scaled separately, so the aspect ratio may change: 100x50 into 200x200
            // gives 2.0 for x and 4.0 for y.
            float scaleX = Float.intBitsToFloat((int) (dstSize >> 32)) / Float.intBitsToFloat((int) (srcSize >> 32));
            float scaleY = Float.intBitsToFloat((int) (dstSize & 0xffffffffL))
                    / Float.intBitsToFloat((int) (srcSize & 0xffffffffL));
            long packed = (long) Float.floatToRawIntBits(scaleX) << 32 | Float.floatToRawIntBits(scaleY) & 0xffffffffL;
            int stable = ScaleFactor.stable;
            return packed;
         }
      };
   }
}
