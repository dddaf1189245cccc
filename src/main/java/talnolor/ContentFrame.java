/*
 * A two-argument composable callback that renders ListItemSelectLayout with the stored selection
 * config and modifier, using the composer passed as its first argument.
 */
package talnolor;

public final class ContentFrame implements TwoArgFunction {
    public final ListItemSelectConfig state;
    public final androidx.compose.ui.d.a modifier;
    public final int flags;

    public ContentFrame(ListItemSelectConfig state, androidx.compose.ui.d.a modifier, int flags) {
        this.state = state;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Forces the lowest bit on before BitMixer.mixBits, so flags 0 is mixed as 1.
        int $changed = BitMixer.mixBits(flags | 1);
        ListItemSelectLayout.render(state, modifier, composer, $changed);
        return Unit.INSTANCE;
    }
}
