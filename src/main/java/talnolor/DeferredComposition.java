package talnolor;

/**
 * Restart lambda that draws the time text again with exactly the arguments it captured: modifier,
 * text, title, details, style, colors and enabled state.
 */
public final class DeferredComposition implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final AnnotatedText item;
    public final String title;
    public final TimeDetailsStyle details;
    public final TagMarker style;
    public final TimeColors colors;
    public final boolean enabled;
    public final int flags;

    public DeferredComposition(androidx.compose.ui.d modifier, AnnotatedText item, String title, TimeDetailsStyle details, TagMarker style, TimeColors timeColors, boolean enabled, int flags) {
        this.modifier = modifier;
        this.item = item;
        this.title = title;
        this.details = details;
        this.style = style;
        this.colors = timeColors;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on before mixing, so captured flags of 6 are mixed as 7, and flags of 7
        // stay 7.
        int mixBits = BitMixer.mixBits(this.flags | 1);
        TimeColors timeColors = this.colors;
        boolean enabled = this.enabled;
        TimeTextKt.TimeText(this.modifier, this.item, this.title, this.details, this.style, timeColors, enabled, composer, mixBits);
        return Unit.INSTANCE;
    }
}
