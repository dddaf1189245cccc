/*
 * Restart block for a permission dialog. It keeps the dialog's arguments and, when invoked with a
 * composer, draws the dialog again with them.
 */
package talnolor;

public final class ComposeCallbackLambda implements TwoArgFunction {
    public final String title;
    public final androidx.compose.ui.d modifier;
    public final NoArgFunction onClick;
    public final boolean enabled;
    public final NoArgFunction onLongClick;
    public final NoArgFunction onDismiss;

    public ComposeCallbackLambda(androidx.compose.ui.d modifier, String title, boolean enabled, NoArgFunction onClick,
            NoArgFunction onLongClick, NoArgFunction onDismiss, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Passes BitMixer.mixBits(1) as the change flags, whatever Integer came in as the second
        // argument; a second argument of another type fails the cast above.
        PermissionDialogs.showPermissionDialog(this.modifier, this.title, this.enabled, this.onClick, this.onLongClick, this.onDismiss, composer, BitMixer.mixBits(1));
        return Unit.INSTANCE;
    }
}
