/*
 * Two-argument function that re-runs BannerComposables.BannerContent with every captured argument
 * and the Composer passed as first argument. The second, Integer argument is only type-checked.
 * The flags passed on come from mixBits of the captured changed value with bit 0 set. The captured
 * defaults are forwarded unchanged.
 */
package talnolor;

import de.talnolor.trm.TrmBannerPosition;

import java.util.List;

public final class TrmBannerContent implements TwoArgFunction {
    public final TrmBannerPosition $position;
    public final List $items;
    public final String $title;
    public final androidx.compose.ui.d $modifier;
    public final NoArgFunction $onDismiss;
    public final NoArgFunction $onRetry;
    public final UnaryFunction $content;
    public final int $$changed;
    /**
     * Forwarded as given, unlike $$changed, which is mixed first.
     */
    public final int $$default;

    public TrmBannerContent(TrmBannerPosition trmBannerPosition, List items, String title, androidx.compose.ui.d modifier, NoArgFunction onDismiss, NoArgFunction onRetry, UnaryFunction content, int changed, int defaults) {
        this.$position = trmBannerPosition;
        this.$items = items;
        this.$title = title;
        this.$modifier = modifier;
        this.$onDismiss = onDismiss;
        this.$onRetry = onRetry;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // Example: a captured changed of 4 becomes 5 before mixing, so bit 0 is always set in the
        // value that is mixed.
        int changedFlags = BitMixer.mixBits(this.$$changed | 1);
        BannerComposables.BannerContent(this.$position, this.$items, this.$title, this.$modifier, this.$onDismiss, this.$onRetry, this.$content, composer, changedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
