/*
 * Captures the arguments of LineStyleComposables.render so the call can be replayed. Each invoke
 * casts its first argument to the Composer and renders with the stored owner, offset, modifier,
 * painter and label.
 */
package talnolor;

public final class ComposeBlockWithLayout implements TwoArgFunction {
    public final LineStyle2 owner;
    public final long offset;
    public final androidx.compose.ui.d modifier;
    public final Painter layout;
    public final Integer label;
    public final int flags;
    public final int changedFlags;

    public ComposeBlockWithLayout(LineStyle2 owner, long offset, androidx.compose.ui.d modifier, Painter layout, Integer label, int flags, int changedFlags) {
        this.owner = owner;
        this.offset = offset;
        this.modifier = modifier;
        this.layout = layout;
        this.label = label;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The low bit of flags is set before it goes through BitMixer.mixBits, while changedFlags
        // is passed on unchanged.
        LineStyleComposables.render(this.owner, this.offset, this.modifier, this.layout, this.label, (Composer) object, BitMixer.mixBits(1 | this.flags), this.changedFlags);
        return Unit.INSTANCE;
    }
}
