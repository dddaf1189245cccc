/*
 * Compose lambda that renders ProgressIndicators.LabeledLoader with the modifier, size,
 * description and flags captured at construction.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class IconContent2 implements Function22 {
    public final String contentDescription;
    public final int flags;
    public final Modifier modifier;
    public final Float size;

    public IconContent2(Modifier modifier, Float size, String contentDescription, int changed, int flags) {
        this.modifier = modifier;
        this.size = size;
        this.contentDescription = contentDescription;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is the composer. The second must be a non-null Integer, or the cast
        // or getClass call throws.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        ProgressIndicators.LabeledLoader(this.modifier, this.size, this.contentDescription, composer, BitMixer.mixBits(1), this.flags);
        return Unit.INSTANCE;
    }
}
