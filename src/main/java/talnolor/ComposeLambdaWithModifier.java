/*
 * A lambda that holds all eighteen arguments of a ConnectionSearch call, plus two change-flag
 * words and a defaults mask, so the call can be replayed with a new composer. The constructor
 * stores each argument in a field of the same name. On invoke, the eighteen arguments are
 * forwarded to ConnectionSearch in constructor order, followed by the composer, the two mixed flag
 * words and the mask.
 */
package talnolor;

public final class ComposeLambdaWithModifier implements Function22 {
    public final androidx.compose.ui.d $actions;
    public final ClickEvent $buttonPadding;
    public final boolean $enabled;
    public final ClickEvent $icon;
    public final boolean $isMarqueeEnabled;
    public final String $toggleContentDescription;
    public final Function0 $trailingContent;
    public final Function1 $visualTransformation;
    public final Function0 $minLines;
    public final Function1 $maxLines;
    public final Function0 $label;
    public final Function0 $keyboardActions;
    public final Function1 $keyboardOptions;
    public final Function1 $colors;
    public final boolean $singleLine;
    public final boolean $focusable;
    public final Function0 $padding;
    public final Function0 $shape;
    /**
     * The first change-flag word has its lowest bit forced on before it is mixed in invoke.
     */
    public final int $$changed;
    /**
     * The second change-flag word is mixed in invoke as stored, without forcing any bit.
     */
    public final int $$changed1;
    /**
     * This mask is forwarded to ConnectionSearch unchanged.
     */
    public final int $$default;

    public ComposeLambdaWithModifier(androidx.compose.ui.d actions, ClickEvent buttonPadding, boolean enabled, ClickEvent icon, boolean isMarqueeEnabled, String toggleContentDescription, Function0 trailingContent, Function1 visualTransformation, Function0 minLines, Function1 maxLines, Function0 label, Function0 keyboardActions, Function1 keyboardOptions, Function1 colors, boolean singleLine, boolean focusable, Function0 padding, Function0 shape, int changed, int changed1, int defaults) {
        this.$actions = actions;
        this.$buttonPadding = buttonPadding;
        this.$enabled = enabled;
        this.$icon = icon;
        this.$isMarqueeEnabled = isMarqueeEnabled;
        this.$toggleContentDescription = toggleContentDescription;
        this.$trailingContent = trailingContent;
        this.$visualTransformation = visualTransformation;
        this.$minLines = minLines;
        this.$maxLines = maxLines;
        this.$label = label;
        this.$keyboardActions = keyboardActions;
        this.$keyboardOptions = keyboardOptions;
        this.$colors = colors;
        this.$singleLine = singleLine;
        this.$focusable = focusable;
        this.$padding = padding;
        this.$shape = shape;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, and the second must be an Integer whose value is
        // ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first word gets | 1 before BitMixer.mixBits. For example, a stored 4 becomes 5
        // before mixing, while the second word would be mixed as 4.
        int changed = BitMixer.mixBits(this.$$changed | 1);
        int changed1 = BitMixer.mixBits(this.$$changed1);
        ConnectionSearchKt.ConnectionSearch(this.$actions, this.$buttonPadding, this.$enabled, this.$icon, this.$isMarqueeEnabled, this.$toggleContentDescription, this.$trailingContent, this.$visualTransformation, this.$minLines, this.$maxLines, this.$label, this.$keyboardActions, this.$keyboardOptions, this.$colors, this.$singleLine, this.$focusable, this.$padding, this.$shape,
                composer, changed, changed1, this.$$default);
        return Unit.INSTANCE;
    }
}
