/*
 * Captures the arguments of one FareCardViews.FareCardContent call and replays them when the
 * composition invokes it with a Composer. The Integer second argument is unboxed and discarded.
 */
package talnolor;

public final class TextFieldRecomposeBlock implements Function22 {
    public final androidx.compose.ui.d.a modifier;

    public final String value;

    public final String label;

    public final String placeholder;

    public final ImageSource textStyle;

    public final MessageIconVariant visualTransformation;

    public final IconContent colors;

    public final IconContent leadingIcon;

    public final IconContent trailingIcon;

    public final int changedFlags;

    public final int defaultFlags;

    /**
     * The nine values are stored in constructor order and forwarded to FareCardContent in that
     * same order. Each one lands in the parameter of the same position, so reordering either list
     * changes which value reaches which parameter.
     */
    public TextFieldRecomposeBlock(androidx.compose.ui.d.a modifier, String str, String str2, String str3, ImageSource painter, MessageIconVariant messageIconVariant, IconContent colorValue, IconContent painter2, IconContent painter3, int i, int i2) {
        this.modifier = modifier;
        this.value = str;
        this.label = str2;
        this.placeholder = str3;
        this.textStyle = painter;
        this.visualTransformation = messageIconVariant;
        this.colors = colorValue;
        this.leadingIcon = painter2;
        this.trailingIcon = painter3;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // changedFlags gets its lowest bit forced on before mixing, and defaultFlags pass through
        // unchanged.
        int iMixBits = BitMixer.mixBits(this.changedFlags | 1);
        FareCardViews.FareCardContent(this.modifier, this.value, this.label, this.placeholder, this.textStyle, this.visualTransformation, this.colors, this.leadingIcon, this.trailingIcon, (Composer) obj, iMixBits, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
