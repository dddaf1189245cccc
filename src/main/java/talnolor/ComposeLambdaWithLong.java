/*
 * A lambda that holds the arguments of a PearlDivider call so the call can be replayed with a new
 * composer. On invoke it sets the lowest bit of the stored change flags, passes them through
 * BitMixer.mixBits, and forwards the modifier, horizontal padding, vertical padding and defaults
 * mask unchanged.
 */
package talnolor;

public final class ComposeLambdaWithLong implements Function22 {
    public final androidx.compose.ui.d $modifier;
    public final DividerPadding $horizontalPadding;
    public final long $verticalPadding;
    public final int $$changed;
    public final int $$default;

    public ComposeLambdaWithLong(androidx.compose.ui.d modifier, DividerPadding horizontalPadding, long verticalPadding, int changed, int defaults) {
        this.$modifier = modifier;
        this.$horizontalPadding = horizontalPadding;
        this.$verticalPadding = verticalPadding;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer only to check its type; its value is ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = BitMixer.mixBits(this.$$changed | 1);
        DividerPadding padding = this.$horizontalPadding;
        StationStringOfPearlsKt.PearlDivider(this.$modifier, padding, this.$verticalPadding, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
