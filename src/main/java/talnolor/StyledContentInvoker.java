/*
 * Captures an alert-dialog receiver, two painters, two strings and a MessageIconVariant, and on
 * each invoke passes them with the Composer to showAlertDialog, returning Unit.
 */
package talnolor;

public final class StyledContentInvoker implements TwoArgFunction {
    public final String $label;
    public final MessageIconVariant $relativePattern;
    public final String $style;
    public final Painter $symbol;
    public final Painter $symbol2;
    public final androidx.compose.ui.d.a $this_AlertDialog;

    public StyledContentInvoker(androidx.compose.ui.d.a receiver, Painter painter, String str, Painter painter2, MessageIconVariant messageIconVariant, String str2, int i) {
        this.$this_AlertDialog = receiver;
        this.$symbol = painter;
        this.$label = str;
        this.$symbol2 = painter2;
        this.$relativePattern = messageIconVariant;
        this.$style = str2;
    }

    @Override // talnolor.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException unless the first argument is a Composer and the second an
        // Integer.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Arguments go in the order receiver, symbol, label, symbol2, relativePattern, style; the
        // changed flags are always mixBits(1).
        AlertDialogKt.showAlertDialog(this.$this_AlertDialog, this.$symbol, this.$label, this.$symbol2, this.$relativePattern, this.$style, composer, ChangedFlagsKt.mixBits(1));
        return Unit.INSTANCE;
    }
}
