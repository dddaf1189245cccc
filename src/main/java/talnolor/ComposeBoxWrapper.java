/*
 * Captures an alignment, a scale and a content function, and on invoke calls AlignedBox.show with
 * them and the composer. The flags come from BitMixer.mixBits(385). The constructor's changed
 * argument is not stored.
 */
package talnolor;

public final class ComposeBoxWrapper implements TwoArgFunction {
    public final androidx.compose.ui.d.a alignment;
    public final int scale;
    public final ComposableFunction pattern;

    public ComposeBoxWrapper(androidx.compose.ui.d.a alignment, int scale, ComposableFunction composableFunction, int changed) {
        this.alignment = alignment;
        this.scale = scale;
        this.pattern = composableFunction;
    }

    @Override
    public final Object invoke(Object p1, Object argInteger) {
        ComposeContext composer = (ComposeContext) p1;
        ((Integer) argInteger).getClass();
        int flags = BitMixer.mixBits(385);
        AlignedBox.show(this.alignment, this.scale, this.pattern, composer, flags);
        return UnitValue.INSTANCE;
    }
}
