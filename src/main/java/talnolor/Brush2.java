/*
 * Abstract brush that applies itself to a paint, with a factory that splits position/color pairs
 * into two parallel lists for a GradientBrush.
 */
package talnolor;

import java.util.ArrayList;

public abstract class Brush2 {

    public abstract void applyTo(float f, long l, PaintWrapper paint);

    public static final class Factory {

        public static GradientBrush createGradient(Pair2[] pairs, long start, long end) {
            ArrayList list = new ArrayList(pairs.length);
            int i = 0;
            int i2 = 0;
            // Both loops walk the pairs in the same order, so color k and position k come from the
            // same pair; an empty array gives two empty lists.
            while (i2 < pairs.length) {
                long j = ((Color3) pairs[i2].second).value;
                list.add(new Color3(j));
                i2 = i2 + 1;
            }
            ArrayList list2 = new ArrayList(pairs.length);
            while (i < pairs.length) {
                list2.add(Float.valueOf(((Number) pairs[i].first).floatValue()));
                i = i + 1;
            }
            return new GradientBrush(list, list2, start, end);
        }
    }
}
