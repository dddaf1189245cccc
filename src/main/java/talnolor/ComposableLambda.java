/*
 * Holds the arguments of one Message composable call. When invoked with a composer and an int, it
 * runs MessageComposables.Message again with those same stored arguments.
 */
package talnolor;

public final class ComposableLambda implements Function2 {
    public final androidx.compose.ui.d modifier;
    public final MessageText messageText;
    public final String label;
    public final MessageIcon icon;
    public final MessageAppearance appearance;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ComposableLambda(androidx.compose.ui.d modifier, MessageText messageText, String str, MessageIcon icon, MessageAppearance appearance, boolean z, Function0 onClick, int i, int i2) {
        this.modifier = modifier;
        this.messageText = messageText;
        this.label = str;
        this.icon = icon;
        this.appearance = appearance;
        this.enabled = z;
        this.onClick = onClick;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set before the flags go through updateChangedFlags, so a stored value
        // of 4 is passed in as 5.
        int updatedFlags = ComposeFlags.updateChangedFlags(this.changed | 1);
        Function0 onClick = this.onClick;
        int defaults = this.defaults;
        MessageComposables.Message(this.modifier, messageText, this.label, icon, appearance, enabled, onClick, composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
