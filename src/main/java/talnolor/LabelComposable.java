/*
 * Restart lambda that calls the caption composable again with the captured modifier, text and flag
 * masks, taking the composer as its first argument.
 */
package talnolor;

public final class LabelComposable implements TwoArgFunction {
    public final int $$changed;
    public final int $$default;
    public final androidx.compose.ui.d $modifier;
    public final String $text;

    public LabelComposable(int i, int i2, androidx.compose.ui.d dVar, String str) {
        this.$modifier = dVar;
        this.$text = str;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The changed mask has bit 0 forced on and is then mixed by BitMixer before the call; the
        // default mask is passed unchanged.
        int mixBits = BitMixer.mixBits(this.$$changed | 1);
        LabeledTextKt.drawCaption(mixBits, this.$$default, this.$modifier, (Composer) obj, this.$text);
        return Unit.INSTANCE;
    }
}
