/*
 * Holds every argument of DepartureComposables.showHeader, including the change, dismiss and edit
 * callbacks. This lets the header be rendered again from the stored values each time this function
 * is invoked.
 */
package talnolor;

public final class ComposeBlockWithModifier implements TwoArgFunction {
    public final HeaderData state;
    public final IndividualTransportDetailsViewModel style;
    public final androidx.compose.ui.d modifier;
    public final HeaderOptions layout;
    public final UnaryFunction onChange;
    public final UnaryFunction onDismiss;
    public final UnaryFunction onEdit;
    public final int flags;
    public final int changedFlags;

    public ComposeBlockWithModifier(HeaderData state, IndividualTransportDetailsViewModel style, androidx.compose.ui.d modifier, HeaderOptions layout, UnaryFunction onChange, UnaryFunction onDismiss, UnaryFunction onEdit, int flags, int changedFlags) {
        this.state = state;
        this.style = style;
        this.modifier = modifier;
        this.layout = layout;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onEdit = onEdit;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The Composer comes from the first argument. flags gets its low bit set and goes through
        // BitMixer.mixBits, while changedFlags goes through as is, in the same positions that
        // showHeader takes them.
        DepartureComposables.showHeader(this.state, this.style, this.modifier, this.layout, this.onChange, this.onDismiss, this.onEdit, (Composer) object, BitMixer.mixBits(1 | this.flags), this.changedFlags);
        return Unit.INSTANCE;
    }
}
