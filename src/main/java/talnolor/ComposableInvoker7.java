/*
 * Packs the arguments of a KeyedEntryContent.show call so it can be re-run as a two-argument
 * function taking a composer and an Integer. Each invoke passes the stored icon entry, tag,
 * modifier, action and flagA straight through. It recomputes two flag words with
 * ChangedFlagsKt.mixBits and returns ghi.a.
 */
package talnolor;

public final class ComposableInvoker7 implements TwoArgFunction {
    public final String label;
    public final KeyedEntry state;
    public final ScaleFunction onAction;
    public final androidx.compose.ui.d modifier;
    public final int flagA;
    public final int flagB;
    public final int flagC;

    public ComposableInvoker7(KeyedEntry icon, String tag, androidx.compose.ui.d modifier, ScaleFunction onAction, int flagA, int flagB, int flagC) {
        this.state = icon;
        this.label = tag;
        this.modifier = modifier;
        this.onAction = onAction;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        ((Integer) obj2).getClass();
        // flagB is ORed with 1 before mixing, while flagC is mixed as is.
        int mixBits = ChangedFlagsKt.mixBits(this.flagB | 1);
        int mixBits2 = ChangedFlagsKt.mixBits(this.flagC);
        KeyedEntryContent.show(this.state, this.label, this.modifier, this.onAction, this.flagA, composer, mixBits, mixBits2);
        return ghi.a;
    }
}
