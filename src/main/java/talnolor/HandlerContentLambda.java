/*
 * Composable callback that renders HeaderRowView for the captured header row and modifier. It
 * passes mixBits(1) because the constructor's changed argument is not stored.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class HandlerContentLambda implements Function22 {
    public final HeaderRow state;
    public final Modifier modifier;

    public HandlerContentLambda(HeaderRow state, Modifier modifier, int changed) {
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object o) {
        int mixedChanged = BitMixer.mixBits(1);
        HeaderRowView.render(state, modifier, (Composer) composer, mixedChanged);
        return Unit.INSTANCE;
    }
}
