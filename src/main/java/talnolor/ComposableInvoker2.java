/*
 * Composable content lambda that captures every argument of one NavigationScaffold call and
 * replays that call when invoked with a Composer. The second invoke argument is ignored and the
 * call returns UnitValue.INSTANCE.
 */
package talnolor;

public final class ComposableInvoker2 implements TwoArgFunction {

    public final NavigationState navigationHost;
    public final androidx.navigation.d modifierHolder;
    public final androidx.compose.ui.d modifier;
    public final AlignmentSpec stateHolder;
    public final UnaryFunction content;
    public final UnaryFunction footer;
    public final UnaryFunction leading;
    public final UnaryFunction trailing;
    public final int flags;

    public ComposableInvoker2(NavigationState navigationHost, androidx.navigation.d modifierHolder, androidx.compose.ui.d modifier, AlignmentSpec stateHolder, UnaryFunction content, UnaryFunction footer, UnaryFunction leading, UnaryFunction trailing, int flags) {
        this.navigationHost = navigationHost;
        this.modifierHolder = modifierHolder;
        this.modifier = modifier;
        this.stateHolder = stateHolder;
        this.content = content;
        this.footer = footer;
        this.leading = leading;
        this.trailing = trailing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        // The stored flags get their lowest bit set before BitMixer.mixBits derives the changed
        // value for NavigationScaffold. Each invocation therefore uses the flags captured at
        // construction.
        int changed = BitMixer.mixBits(this.flags | 1);
        NavigationScaffoldKt.NavigationScaffold(navigationHost, modifierHolder, modifier, stateHolder, content, footer, leading, trailing, composer, changed);
        return UnitValue.INSTANCE;
    }

}
