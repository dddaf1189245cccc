/*
 * Composable restart callback: when invoked with a Composer, it calls LabelContent again with the
 * captured label, modifier and flags, and it ignores the second invoke argument.
 */
package talnolor;

public final class ComposeContentLambda14 implements Function2 {
    public final String label;
    public final androidx.compose.ui.d modifier;
    public final int changedBits;
    public final int flags;

    public ComposeContentLambda14(int i, int i2, androidx.compose.ui.d modifier, String str) {
        this.label = str;
        this.modifier = modifier;
        this.changedBits = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        // Bit 1 is set on the stored changed bits before RecomposeFlags.updateChangedFlags adjusts
        // them for this re-call.
        int changed = RecomposeFlags.updateChangedFlags(changedBits | 1);
        LabelContentKt.LabelContent(changed, flags, modifier, composer, label);
        return Unit.INSTANCE;
    }
}
