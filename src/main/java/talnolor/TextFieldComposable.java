/*
 * Holds every argument of a TextFieldKt.outlinedTextFieldBase call and makes that call when
 * invoked with a composer and an Integer, returning UnitResult.INSTANCE. The fields are passed in
 * declaration order, which matches the constructor order. A field added here must therefore be
 * placed consistently in the fields, the constructor and the call. Three changed-flag words are
 * mixed through BitMixer.mixBits before the call, and defaultFlags is passed unchanged.
 */
package talnolor;

public final class TextFieldComposable implements TwoArgFunction {

    public final androidx.compose.ui.d modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyleSpec textStyle;
    public final String label;
    public final TextStyleSpec labelStyle;
    public final ShapeSpec shape;
    public final TextStyleSpec placeholderStyle;
    public final String placeholder;
    public final String supportingText;
    public final ConnectionSearchState colors;
    public final ShapeSpec indicatorShape;
    public final float minHeight;
    public final float paddingStart;
    public final float paddingEnd;
    public final float paddingTop;
    public final boolean isError;
    public final boolean singleLine;
    public final boolean hasLeadingIcon;
    public final boolean hasTrailingIcon;
    public final boolean expanded;
    public final long backgroundColor;
    public final NoArgFunction leadingIcon;
    public final UnaryFunction onValueChange;
    public final NoArgFunction trailingIcon;
    public final NoArgFunction prefixSlot;
    public final NoArgFunction suffixSlot;
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int defaultFlags;

    public TextFieldComposable(androidx.compose.ui.d modifier, boolean enabled, boolean readOnly, TextStyleSpec textStyle, String label, TextStyleSpec labelStyle, ShapeSpec shape, TextStyleSpec placeholderStyle, String placeholder, String supportingText, ConnectionSearchState colors, ShapeSpec indicatorShape, float minHeight, float paddingStart, float paddingEnd, float paddingTop, boolean isError, boolean singleLine, boolean hasLeadingIcon, boolean hasTrailingIcon, boolean expanded, long backgroundColor, NoArgFunction leadingIcon, UnaryFunction onValueChange, NoArgFunction trailingIcon, NoArgFunction prefixSlot, NoArgFunction suffixSlot, int changedFlags, int changedFlags2, int changedFlags3, int defaultFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.labelStyle = labelStyle;
        this.shape = shape;
        this.placeholderStyle = placeholderStyle;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.colors = colors;
        this.indicatorShape = indicatorShape;
        this.minHeight = minHeight;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.isError = isError;
        this.singleLine = singleLine;
        this.hasLeadingIcon = hasLeadingIcon;
        this.hasTrailingIcon = hasTrailingIcon;
        this.expanded = expanded;
        this.backgroundColor = backgroundColor;
        this.leadingIcon = leadingIcon;
        this.onValueChange = onValueChange;
        this.trailingIcon = trailingIcon;
        this.prefixSlot = prefixSlot;
        this.suffixSlot = suffixSlot;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The first argument must be a ComposerHandle and the second a non-null Integer; otherwise
        // the cast, or getClass on null, throws.
        ComposerHandle composer = (ComposerHandle) o;
        ((Integer) o2).getClass();
        int i = this.changedFlags;
        // Only the first flag word gets bit 0 set before mixing; for example, changedFlags 4 is
        // mixed as 5, while the second and third words are mixed exactly as stored.
        int changed = BitMixer.mixBits(i | 1);
        int changed2 = BitMixer.mixBits(this.changedFlags2);
        int changed3 = BitMixer.mixBits(this.changedFlags3);
        // The default flags skip BitMixer and go to the call as stored.
        int i2 = this.defaultFlags;

        // The composer goes after the last slot, followed by the three mixed flag words and the
        // default flags, in that order.
        TextFieldKt.outlinedTextFieldBase(this.modifier, this.enabled, this.readOnly, this.textStyle, this.label, this.labelStyle, this.shape, this.placeholderStyle, this.placeholder, this.supportingText, this.colors, this.indicatorShape, this.minHeight, this.paddingStart, this.paddingEnd, this.paddingTop, this.isError, this.singleLine, this.hasLeadingIcon, this.hasTrailingIcon, this.expanded, this.backgroundColor, this.leadingIcon, this.onValueChange, this.trailingIcon, this.prefixSlot, this.suffixSlot, composer, changed, changed2, changed3, i2);
        return UnitResult.INSTANCE;
    }
}
