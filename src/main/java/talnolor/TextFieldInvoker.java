/*
 * Composable lambda that captures text field settings and, when invoked, renders them through
 * TextFieldComposables.render.
 */
package talnolor;

public final class TextFieldInvoker implements TwoArgFunction {
    public final androidx.compose.ui.d.a style;
    public final String label;
    public final AnchorValue suffix;
    public final String placeholder;
    public final boolean readOnly;
    public final int maxLines;
    public final boolean singleLine;
    public final NoArgFunction onClick;
    public final int defaultFlags;

    /**
     * Fields are filled from differently named parameters: modifier goes to style, textStyles to
     * suffix and hint to placeholder, and defaults is kept as defaultFlags.
     */
    public TextFieldInvoker(androidx.compose.ui.d.a modifier, boolean singleLine2, String label2, AnchorValue textStyles, String hint, boolean readOnly2, int maxLines2, NoArgFunction onClick2, int changed, int defaults) {
        this.style = modifier;
        this.singleLine = singleLine2;
        this.label = label2;
        this.suffix = textStyles;
        this.placeholder = hint;
        this.readOnly = readOnly2;
        this.maxLines = maxLines2;
        this.onClick = onClick2;
        this.defaultFlags = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        ((Number) obj2).intValue();
        NoArgFunction noArgFunction = this.onClick;
        // Arguments keep the constructor order; the incoming int is not forwarded, the flags are
        // always BitMixer.mixBits(1), and defaultFlags comes last.
        TextFieldComposables.render(this.style, this.singleLine, this.label, this.suffix, this.placeholder, this.readOnly, this.maxLines, noArgFunction, it, BitMixer.mixBits(1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
