/*
 * Holds the arguments of one NavHostKt.ComposableNavHost call and makes that call when invoked
 * with a composer and an Integer. The second argument must be a non-null Integer, or the cast and
 * getClass call throw. The changed flags are passed through BitMixer.mixBits with bit 0 set before
 * the call, and UnitResult.INSTANCE is returned.
 */
package talnolor;

public final class FormFieldComposable implements TwoArgFunction {
    public final AppNavController state;
    public final String label;
    public final androidx.compose.ui.d.a alignment;
    public final AlignmentHorizontal background;
    public final UnaryFunction onValueChange;
    public final UnaryFunction onFocusChange;
    public final UnaryFunction onSubmit;
    public final UnaryFunction onClear;
    public final UnaryFunction onClick;
    public final int changedFlags;

    public FormFieldComposable(AppNavController state, String label, androidx.compose.ui.d.a alignment, AlignmentHorizontal background, UnaryFunction onValueChange, UnaryFunction onFocusChange, UnaryFunction onSubmit, UnaryFunction onClear, UnaryFunction onClick, int changedFlags) {
        this.state = state;
        this.label = label;
        this.alignment = alignment;
        this.background = background;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.onSubmit = onSubmit;
        this.onClear = onClear;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ComposerHandle composer = (ComposerHandle) o;
        ((Integer) o2).getClass();
        // Bit 0 is always set before mixing; for example, flags 6 are mixed as 7.
        int changed = BitMixer.mixBits(this.changedFlags | 1);
        NavHostKt.ComposableNavHost(this.state, this.label, this.alignment, this.background, this.onValueChange, this.onFocusChange, this.onSubmit, this.onClear, this.onClick, composer, changed);
        return UnitResult.INSTANCE;
    }
}
