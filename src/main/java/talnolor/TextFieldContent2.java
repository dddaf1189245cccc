/*
 * Stores every argument of SignetComposables.labelledItem and replays that call on invoke. The
 * first invoke argument is cast to uy1 as the composer, and the second is ignored. The three
 * trailing ints are forwarded after the composer; the other fields are forwarded in constructor
 * order.
 */
package talnolor;

import java.util.List;

public final class TextFieldContent2 implements h46 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final AnnotatedText $colors;
    public final h46 $content;
    public final List $decorations;
    public final boolean $enabled;
    public final String $hint;
    public final Color3 $indication;
    public final InputSettings $keyboardOptions;
    public final List $label;
    public final androidx.compose.ui.d $modifier;
    public final k0d $placeholderStyle;
    public final String $showPlaceholder;
    public final String $text;
    public final k0d $textStyle;
    public final TimeConfig $transformer;

    /**
     * Each parameter lands in the field that invoke passes at the same position, so reordering one
     * list without the other sends values to the wrong arguments.
     */
    public TextFieldContent2(androidx.compose.ui.d dVar, k0d textStyle, String str, List list, String str2, String str3, AnnotatedText colors, h46 content, k0d placeholderStyle, Color3 color3, List list2, boolean z, TimeConfig timeConfig, InputSettings inputSettings, int i, int i2, int i3) {
        this.$modifier = dVar;
        this.$textStyle = textStyle;
        this.$text = str;
        this.$label = list;
        this.$showPlaceholder = str2;
        this.$hint = str3;
        this.$colors = colors;
        this.$content = content;
        this.$placeholderStyle = placeholderStyle;
        this.$indication = color3;
        this.$decorations = list2;
        this.$enabled = z;
        this.$transformer = timeConfig;
        this.$keyboardOptions = inputSettings;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        // Only $$changed has its low bit forced on before wce.a; $$changed1 goes through wce.a as
        // stored, and $$default is passed raw. For example, a $$changed of 6 reaches wce.a as 7,
        // while 7 stays 7.
        SignetComposables.labelledItem(this.$modifier, this.$textStyle, this.$text, this.$label, this.$showPlaceholder, this.$hint, this.$colors, this.$content, this.$placeholderStyle, this.$indication, this.$decorations, this.$enabled, this.$transformer, this.$keyboardOptions, composer, wce.a(this.$$changed | 1), wce.a(this.$$changed1), this.$$default);
        return ghi.a;
    }
}
