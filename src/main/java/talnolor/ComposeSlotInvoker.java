/*
 * Captures the arguments of one StatusContentKt.StatusIndicator call so it can be run again later
 * with a new composer; invoke passes the captured values on in constructor order.
 */
package talnolor;

import androidx.compose.ui.graphics.painter.Painter;

public final class ComposeSlotInvoker implements TwoArgFunction {
    public final androidx.compose.ui.d $content;
    public final StatusState $defaultChipColor;
    public final Painter $defaultLeadingIcon;
    public final int $defaultStart;
    public final Float $elevation;
    public final boolean $enabled;
    public final String $leadingIcon;
    public final Integer $state;
    public final StatusColors $suffix;
    public final Painter $title;
    public final NoArgFunction $trailingIcon;
    public final int $value;

    public ComposeSlotInvoker(androidx.compose.ui.d content, StatusState defaultChipColor, Painter defaultLeadingIcon, boolean enabled, String leadingIcon, StatusColors suffix, Integer state, Painter title, Float elevation, NoArgFunction trailingIcon, int value, int defaultStart) {
        this.$content = content;
        this.$defaultChipColor = defaultChipColor;
        this.$defaultLeadingIcon = defaultLeadingIcon;
        this.$enabled = enabled;
        this.$leadingIcon = leadingIcon;
        this.$suffix = suffix;
        this.$state = state;
        this.$title = title;
        this.$elevation = elevation;
        this.$trailingIcon = trailingIcon;
        this.$value = value;
        this.$defaultStart = defaultStart;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is cast to Integer only as a check, so a non-Integer throws; its
        // value is never used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags passed on are BitMixer.mixBits of $value with its lowest bit set, so 4 becomes
        // mixBits(5); $defaultStart goes through unchanged.
        int mixBits = BitMixer.mixBits(this.$value | 1);
        NoArgFunction trailingIcon = this.$trailingIcon;
        int defaultStart = this.$defaultStart;
        StatusContentKt.StatusIndicator(this.$content, this.$defaultChipColor, this.$defaultLeadingIcon, this.$enabled, this.$leadingIcon, this.$suffix, this.$state, this.$title, this.$elevation, trailingIcon, composer, mixBits, defaultStart);
        return Unit.INSTANCE;
    }
}
