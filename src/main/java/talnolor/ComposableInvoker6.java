/*
 * Captured call to ConnectionSummary: the constructor stores every argument, and each invoke with
 * a Composer replays that call with the stored values.
 */
package talnolor;

public final class ComposableInvoker6 implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final String title;
    public final String subtitle;
    public final int flags;
    public final String label;
    public final String tag;
    public final boolean enabled;
    public final NoArgFunction onClick;
    public final ComposableLambda2 state;
    public final int changed;
    public final int changedSecond;

    public ComposableInvoker6(androidx.compose.ui.d modifier, String title, String subtitle, int flags, String label, String tag, boolean enabled, NoArgFunction onClick, ComposableLambda2 state, int changed, int changedSecond) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
        this.label = label;
        this.tag = tag;
        this.enabled = enabled;
        this.onClick = onClick;
        this.state = state;
        this.changed = changed;
        this.changedSecond = changedSecond;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer and the second an Integer; the Integer is only
        // checked for null, and its value is not used.
        Composer composer = (Composer)p1;
        ((Integer)p2).getClass();
        // The low bit of changed is forced on before mixing, so the flags passed on differ from
        // the stored value; changedSecond is passed through unchanged.
        int e = BitMixer.mixBits(this.changed | 0x1);
        ConnectionSummaryKt.ConnectionSummary(this.modifier, this.title, this.subtitle, this.flags, this.label, this.tag, this.enabled, this.onClick, this.state, composer, e, this.changedSecond);
        // Unit is returned because the caller expects a result object.
        return Unit.INSTANCE;
    }
}
