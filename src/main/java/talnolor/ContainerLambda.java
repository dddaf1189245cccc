/*
 * Stores the arguments of a UserMessageSnackbar call so that the composable can be run again later
 * with a Composer; the second invoke argument is ignored.
 */
package talnolor;

public final class ContainerLambda implements TwoArgFunction {
    public final androidx.compose.ui.d.a modifier;
    public final SnackbarHostState state;
    public final NoArgFunction content;
    public final UnaryFunction scope;
    public final int it;

    public ContainerLambda(androidx.compose.ui.d.a aVar, SnackbarHostState snackbarHostState, NoArgFunction noArgFunction, UnaryFunction unaryFunction, int i) {
        this.modifier = aVar;
        this.state = snackbarHostState;
        this.content = noArgFunction;
        this.scope = unaryFunction;
        this.it = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The stored flags are ORed with 1 and passed through BitMixer.mixBits before they reach
        // UserMessageSnackbar.
        final int iMixBits = BitMixer.mixBits(this.it | 1);
        UserMessageSnackbarKt.UserMessageSnackbar(this.modifier, this.state, this.content, this.scope, (Composer) obj, iMixBits);
        return Unit.INSTANCE;
    }
}
