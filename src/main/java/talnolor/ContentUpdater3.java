/*
 * Composable content callback that renders a labeled text component from the modifier, state, text
 * and description captured at construction.
 */
package talnolor;

public final class ContentUpdater3 implements TwoArgFunction {
    public final androidx.compose.ui.Modifier.Companion content;
    public final TextComponentState state;
    public final String text;
    public final String description;

    public ContentUpdater3(androidx.compose.ui.Modifier.Companion companion, TextComponentState textComponentState, String str, String str2, int i) {
        this.content = companion;
        this.state = textComponentState;
        this.text = str;
        this.description = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The Composer is taken from the first argument, while the last argument is always
        // computed from mixBits(1) rather than taken from the caller.
        EmptyHolder4.labeledTextComponent(this.content, this.state, this.text, this.description, composer, BitMixer.mixBits(1));
        return Unit.INSTANCE;
    }
}
