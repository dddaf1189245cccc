/*
 * Replays one PainterContent call with the stored painter and spacing for the Composer it is
 * given. The Integer second argument is unboxed and discarded.
 */
package talnolor;

public final class RecomposeBlock implements Function22 {
    public final Painter content;

    public final float spacing;

    public final int flags;

    public final int modifierFlags;

    public RecomposeBlock(Painter painter, float f, int i, int i2) {
        this.content = painter;
        this.spacing = f;
        this.flags = i;
        this.modifierFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // flags gets its lowest bit forced on before mixing, and modifierFlags pass through
        // unchanged.
        int iMixBits = BitMixer.mixBits(this.flags | 1);
        PainterComposables.PainterContent(this.content, this.spacing, (Composer) obj, iMixBits, this.modifierFlags);
        return Unit.INSTANCE;
    }
}
