/*
 * Captures every argument of one StationItem call so the composable can be run later with a
 * composer. The constructor stores each argument in its own field. invoke then reads the fields
 * back and forwards them in call order, together with the composer it is given, and returns the
 * unit value.
 */
package talnolor;

import java.util.List;

public final class ComposeTextField implements TwoArgFunction {
    public final TimeConfig colors;
    public final boolean enabled;
    public final TimeConfig interactionSource;
    public final ListItemSeverity keyboardOptions;
    public final StyledText leadingIcon;
    public final String label;
    public final int maxLines;
    public final int minLines;
    public final StringOfPearlsConfig shape;
    public final TextStyleConfig textStyle;
    public final List visualTransformation;
    public final androidx.compose.ui.d modifier;
    public final boolean readOnly;
    public final NoArgFunction onClickAction;
    public final String placeholder;
    public final String supportingText;
    public final String text;
    public final StyledText trailingIcon;

    /**
     * The parameter order follows the StationItem call in invoke, not the field declaration order.
     * The flags parameter is not stored.
     */
    public ComposeTextField(androidx.compose.ui.d modifier, String text, boolean enabled, boolean readOnly, TextStyleConfig textStyle, ListItemSeverity keyboardOptions, StyledText leadingIcon, String label, StyledText trailingIcon, String placeholder, TimeConfig colors, TimeConfig interactionSource, StringOfPearlsConfig shape, List visualTransformation, String supportingText, NoArgFunction onClickAction, int flags, int minLines, int maxLines) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.leadingIcon = leadingIcon;
        this.label = label;
        this.trailingIcon = trailingIcon;
        this.placeholder = placeholder;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.visualTransformation = visualTransformation;
        this.supportingText = supportingText;
        this.onClickAction = onClickAction;
        this.minLines = minLines;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a ComposerState and obj2 an Integer, or the casts throw ClassCastException.
        // The Integer is unboxed, but its value is not used.
        ComposerState composer = (ComposerState) obj;
        ((Integer) obj2).intValue();
        // The first mask is always BitMixer.mixBits(1). The second mask comes from the stored
        // minLines, and the last argument is the stored maxLines.
        int changed = BitMixer.mixBits(1);
        int changed1 = BitMixer.mixBits(this.minLines);
        NoArgFunction onClick = this.onClickAction;
        int defaultFlags = this.maxLines;
        StationStringOfPearlsKt.StationItem(this.modifier, this.text, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions, this.leadingIcon, this.label, this.trailingIcon, this.placeholder, this.colors, this.interactionSource, this.shape, this.visualTransformation, this.supportingText, onClick, composer, changed, changed1, defaultFlags);
        return UnitValue.INSTANCE;
    }
}
