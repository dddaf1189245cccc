/*
 * Captures every argument of one ContentItemComposables.contentItem call so the call can be
 * replayed later as a two-argument function. invoke takes a Composer and a boxed int, copies each
 * captured field into a local, and passes the locals to contentItem along with that composer. It
 * then returns Unit.
 */
package talnolor;

public final class ComposeContentLambda18 implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final k0d style;
    public final String title;
    public final String subtitle;
    public final String label;
    public final k0d trailing;
    public final MessageIconVariant textStyle;
    public final boolean enabled;
    public final boolean selected;
    public final UnaryFunction shape;
    /**
     * These are the changed-flag bits from the original call. invoke sets bit 0 on them before
     * passing them through updateChangedFlags.
     */
    public final int changed;
    /**
     * Passed unchanged as the last argument of contentItem.
     */
    public final int default1;

    public ComposeContentLambda18(androidx.compose.ui.d modifier, k0d style, String title, String subtitle, String label, k0d trailing, MessageIconVariant textStyle, boolean enabled, boolean selected, UnaryFunction shape, int changed, int default1) {
        this.modifier = modifier;
        this.style = style;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.trailing = trailing;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.selected = selected;
        this.shape = shape;
        this.changed = changed;
        this.default1 = default1;
    }

    @Override
    public final Object invoke (Object obj0, Object arg1) {
        Composer composer = (Composer) obj0;
        ((Number) arg1).intValue();
        // Bit 0 is set before conversion, so a captured value of 0b100 becomes 0b101. The int
        // argument is unboxed and otherwise ignored; a non-Number argument fails the cast.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0b00000000000000000000000000000001);
        k0d style = this.style;
        String title = this.title;
        String subtitle = this.subtitle;
        String label = this.label;
        k0d trailing = this.trailing;
        MessageIconVariant textStyle = this.textStyle;
        boolean enabled = this.enabled;
        boolean selected = this.selected;
        UnaryFunction shape = this.shape;
        int default1 = this.default1;
        ContentItemComposables.contentItem(this.modifier, style, title, subtitle, label, trailing, textStyle, enabled, selected, shape, composer, changed, default1);
        // Unit is returned because the call is made only for its effect on the composer.
        Unit result = Unit.a;
        return result;
    }
}
