/*
 * Captures one FilterBar call on a ConnectionOverviewFragment, with its modifier, arrangement,
 * spacing and flags, so that it can be replayed with a Composer.
 */
package talnolor;

public final class ComposableInvoker implements TwoArgFunction {
    public final ConnectionOverviewFragment content;
    public final androidx.compose.ui.d modifier;
    public final HorizontalArrangement h;
    public final float horizontalSpacing;
    public final int changed;
    public final int flags;

    public ComposableInvoker(ConnectionOverviewFragment connectionOverviewFragment, androidx.compose.ui.d modifier, HorizontalArrangement horizontal, float horizontalSpacing, int changed, int flags) {
        this.content = connectionOverviewFragment;
        this.modifier = modifier;
        this.h = horizontal;
        this.horizontalSpacing = horizontalSpacing;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a boxed Integer, or the casts
        // throw.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed mask gets bit 1 set and goes through BitMixer.mixBits, while flags is passed
        // through unchanged.
        this.content.FilterBar(this.modifier, this.h, this.horizontalSpacing, composer, BitMixer.mixBits(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
