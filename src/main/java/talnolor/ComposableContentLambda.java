/*
 * Composable content function that draws a SignetCard from the stored modifier and two stored
 * lambdas when it is invoked with a Composer and an int, then returns Unit.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class ComposableContentLambda implements TwoArgFunction {
    public final Modifier modifier;
    public final ComposableLambda2 leftState;
    public final ComposableLambda2 rightState;

    public ComposableContentLambda(Modifier modifier, ComposableLambda2 leftState, ComposableLambda2 rightState, int i) {
        this.modifier = modifier;
        this.leftState = leftState;
        this.rightState = rightState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // SignetCard receives the fixed flag value mixBits(433), not the incoming int, which is
        // only dereferenced above as a null check.
        SignetCardKt.SignetCard(this.modifier, this.leftState, this.rightState, composer, ComposeFlags.mixBits(433));
        return Unit.INSTANCE;
    }
}
