/*
 * Two-argument callback that reruns TicketCard with the captured modifier, texts, style, enabled
 * flag and colors, using the Composer it is given.
 */
package talnolor;

public final class TicketCardRecompose implements TwoArgFunction {

    public final androidx.compose.ui.d modifier;
    public final String title;
    public final TicketCardStyle style;
    public final boolean enabled;
    public final AnnotatedText colors;
    public final String subtitle;
    /**
     * Sent to TicketCard only after bit 0 is set and BitMixer.mixBits is applied.
     */
    public final int changedBits;
    /**
     * Passed to TicketCard unchanged as its last argument.
     */
    public final int defaultBits;

    public TicketCardRecompose(androidx.compose.ui.d modifier, String title, TicketCardStyle style, boolean enabled, AnnotatedText colors, String subtitle, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.title = title;
        this.style = style;
        this.enabled = enabled;
        this.colors = colors;
        this.subtitle = subtitle;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * The Integer second argument is unboxed and dropped; a non-Integer argument throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        int i = BitMixer.mixBits(this.changedBits | 1);
        TicketCardKt.TicketCard(this.modifier, this.title, this.style, this.enabled, this.colors, this.subtitle, composer, i, this.defaultBits);
        return Unit.INSTANCE;
    }
}
