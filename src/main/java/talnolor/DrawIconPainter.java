/*
 * A restart callback that draws EmptyListIcon again with the captured text, thickness, two long
 * values and style when the composer calls it.
 */
package talnolor;

public final class DrawIconPainter implements TwoArgFunction {
    public final int $$default;
    public final int $$dirty;
    public final long $primary1;
    public final long $primary2;
    public final StyleEntry $style;
    public final float $thickness;
    public final String $value;

    public DrawIconPainter(String bucketName, float f, long startMillis, long endMillis, StyleEntry styleEntry, int currentValuePrecomputed2, int value) {
        this.$value = bucketName;
        this.$thickness = f;
        this.$primary1 = startMillis;
        this.$primary2 = endMillis;
        this.$style = styleEntry;
        this.$$default = currentValuePrecomputed2;
        this.$$dirty = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first flag field gets bit 0 set and is mixed; the second is passed on
        // unchanged.
        int $composer = BitMixer.mixBits(this.$$default | 1);
        EmptyListIcon.draw(this.$value, this.$thickness, this.$primary1, this.$primary2, this.$style, composer, $composer, this.$$dirty);
        return Unit.INSTANCE;
    }
}
