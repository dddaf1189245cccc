/*
 * Static helpers: one creates an offset state, the other pairs the given intrinsics with the
 * composition's current density.
 */
package talnolor;

public final class ViewModelFactories {
    public static OffsetState createState$default(int i, int i1) {
        // Mask bit 2 means the first argument was omitted, so 0 is used; for example (5, 2) gives
        // OffsetState(0, 0).
        int i2 = (i1 & 2) != 0 ? 0 : i;
        return new OffsetState(i2, 0);
    }

    public static final InsetsPaddingValues createModel(MaxIntrinsics maxIntrinsics, Composer composition) {
        return new InsetsPaddingValues(maxIntrinsics, (Density) composition.E(DensityLocal.density));
    }
}
