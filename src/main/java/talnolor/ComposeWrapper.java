/*
 * Replays a PainterIcon call with the captured painter, modifier and change flags on whatever
 * composer it is invoked with, ignoring the second argument.
 */
package talnolor;

public final class ComposeWrapper implements TwoArgFunction {
    public final Painter painter;
    public final androidx.compose.ui.d modifier;
    public final int changed;

    public ComposeWrapper(Painter painter, androidx.compose.ui.d modifier, int changed) {
        this.painter = painter;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The lowest bit is forced on before ChangedFlags.update transforms the value; for
        // example, a stored changed value of 4 is passed in as 5.
        int flags = ChangedFlags.update(this.changed | 1);
        IconsKt.PainterIcon(this.painter, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
