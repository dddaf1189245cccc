/*
 * Holds every argument of one TicketTextKt.TicketText call and repeats that call with the supplied
 * Composer on each invoke, returning Unit. Field values are read into locals and passed in
 * constructor order, and flags goes through unchanged.
 */
package talnolor;

public final class TicketTextFunction implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final LinkSize linkSize;
    public final LinkColor linkColor;
    public final Painter icon;
    public final String title;
    public final String subtitle;
    public final String label;
    /**
     * Boxed, so null can be stored and passed through.
     */
    public final Float fraction;
    public final ButtonColors colors;
    public final NoArgFunction onClick;
    public final int changed;
    public final int flags;
    public TicketTextFunction(androidx.compose.ui.d modifier, LinkSize linkSize, LinkColor linkColor, Painter icon, String title, String subtitle, String label, Float fraction, ButtonColors buttonColors, NoArgFunction onClick, int changed, int flags) {
        this.modifier = modifier;
        this.linkSize = linkSize;
        this.linkColor = linkColor;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.fraction = fraction;
        this.colors = buttonColors;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit of changed is forced on before mixing: changed 0 becomes 1, and changed 5
        // stays 5.
        int mixBits = BitMixer.mixBits(this.changed | 1);
        androidx.compose.ui.d modifier = this.modifier;
        LinkSize linkSize = this.linkSize;
        LinkColor linkColor = this.linkColor;
        Painter leadIcon = this.icon;
        String linkLine = this.title;
        String subtitle = this.subtitle;
        String label = this.label;
        Float fraction = this.fraction;
        ButtonColors colors = this.colors;
        NoArgFunction onClick = this.onClick;
        int flags = this.flags;
        // The stored title goes in TicketText's fifth position, the one named linkLine here.
        TicketTextKt.TicketText(modifier, linkSize, linkColor, leadIcon, linkLine, subtitle, label, fraction, colors, onClick, composer, mixBits, flags);
        return Unit.INSTANCE;
    }
}
