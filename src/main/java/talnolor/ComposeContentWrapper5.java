/*
 * Captures the arguments of a StatefulBox call so that the call can be replayed later through
 * invoke with the composer it is handed.
 */
package talnolor;

public final class ComposeContentWrapper5 implements h46 {
    public final int changedBits;
    public final ComposableFunction elementPadding;
    public final androidx.compose.ui.d.a horizontalAlignment;
    public final boolean readOnly;
    public final ModelHolder model;
    public final boolean enabled;

    public ComposeContentWrapper5(ModelHolder model, boolean enabled, boolean readOnly, androidx.compose.ui.d.a horizontalAlignment, ComposableFunction elementPadding, int changedBits) {
        this.changedBits = changedBits;
        this.elementPadding = elementPadding;
        this.horizontalAlignment = horizontalAlignment;
        this.readOnly = readOnly;
        this.enabled = enabled;
        this.model = model;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        uy1 composer = (uy1) p1;
        // The stored changed bits get bit 0 set before BitMixer.mixBits turns them into the bits
        // passed on; the second argument of invoke is ignored.
        int i = BitMixer.mixBits(changedBits | 1);
        ComposableFunction pad = elementPadding;
        ComposeWrappersKt.StatefulBox(model, enabled, this.readOnly, horizontalAlignment, pad, composer, i);
        return ghi.a;
    }
}
