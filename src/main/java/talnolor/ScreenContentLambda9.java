/*
 * Compose restart lambda that calls ScreenContentKt.ScreenContent again with the captured
 * modifier, items and content slot.
 */
package talnolor;

import java.util.List;

public final class ScreenContentLambda9 implements Function22 {
    public final int $change;
    public final int $changed;
    public final ContentSlot $content;
    public final List $items;
    public final androidx.compose.ui.d $modifier;

    public ScreenContentLambda9(final androidx.compose.ui.d modifier, final List items, final ContentSlot contentSlot, final int i, final int i2) {
        this.$modifier = modifier;
        this.$items = items;
        this.$content = contentSlot;
        this.$changed = i;
        this.$change = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only the first flag word gets its lowest bit set and goes through mixBits; the second,
        // $change, is passed as captured.
        ScreenContentKt.ScreenContent(this.$modifier, this.$items, this.$content, (Composer) obj, ChangedFlagsKt.mixBits(this.$changed | 1), this.$change);
        return Unit.INSTANCE;
    }
}
