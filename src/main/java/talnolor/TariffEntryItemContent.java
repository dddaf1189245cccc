/*
 * Lambda adapter that captures every argument of TariffEntryItem. When invoked with a Composer and
 * an Integer, it forwards the stored values, with the flags adjusted before the call.
 */
package talnolor;

public final class TariffEntryItemContent implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final String label;
    public final String description;
    public final Integer iconRes;
    public final String price;
    public final NoArgFunction onAction;
    public final ComposableContent content;
    public final int flags;
    public final int extraFlags;

    public TariffEntryItemContent(final androidx.compose.ui.d modifier, final String label, final String description, final Integer iconRes, final String price, final NoArgFunction onAction, final ComposableContent content, final int flags, final int extraFlags) {
        this.modifier = modifier;
        this.label = label;
        this.description = description;
        this.iconRes = iconRes;
        this.price = price;
        this.onAction = onAction;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The second argument is only unboxed and its value is dropped. A null there throws before
        // anything is drawn.
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // Bit 0 is set before mixing, so flags 0x30 are passed through mixBits as 0x31. extraFlags
        // are forwarded unchanged.
        final int mixBits = BitMixer.mixBits(this.flags | 0x1);
        final ComposableContent content = this.content;
        final int extraFlags = this.extraFlags;
        TariffEntryComposables.TariffEntryItem(this.modifier, this.label, this.description, this.iconRes, this.price, this.onAction, content, composer, mixBits, extraFlags);
        return Unit.a;
    }
}
