/*
 * Compose restart lambda that calls PaddingKt.Padding again with the captured modifier, line width
 * and color.
 */
package talnolor;

public final class PaddingContent implements Function22 {
    public final int $changed;
    public final long $color;
    public final float $lineWidth;
    public final androidx.compose.ui.d $modifier;

    public PaddingContent(final androidx.compose.ui.d modifier, final float lineWidth, final long color, final int i) {
        this.$modifier = modifier;
        this.$lineWidth = lineWidth;
        this.$color = color;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The first argument supplies the composer; the change flags get their lowest bit set
        // before mixBits.
        PaddingKt.Padding(this.$modifier, this.$lineWidth, this.$color, (Composer) obj, ChangedFlagsKt.mixBits(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
