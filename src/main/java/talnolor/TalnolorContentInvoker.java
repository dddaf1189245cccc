/*
 * Two-argument callback that calls FareCardViews.FareCardPrice. It passes the captured modifier,
 * title, subtitle, painter, icon variant and tag, together with the received composer, a mixed
 * flag value and the stored flags.
 */
package talnolor;

public final class TalnolorContentInvoker implements Function22 {
    public final androidx.compose.ui.d modifier;
    public final Painter item;
    public final int flags;
    public final String tag;
    public final String title;
    public final MessageIconVariant style;
    public final String subtitle;

    public TalnolorContentInvoker(androidx.compose.ui.d modifier, String title, String str, Painter painter, MessageIconVariant messageIconVariant, String str2, int i, int i2) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = str;
        this.item = painter;
        this.style = messageIconVariant;
        this.tag = str2;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer and only null-checked through getClass, and
        // BitMixer.mixBits(1) is passed whatever the stored flags are.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        FareCardViews.FareCardPrice(this.modifier, this.title, this.subtitle, this.item, this.style, this.tag, composer, BitMixer.mixBits(1), this.flags);
        return Unit.INSTANCE;
    }
}
