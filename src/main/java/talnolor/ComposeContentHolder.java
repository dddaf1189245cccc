/*
 * Composable body for a ComposeView that wraps content built from the held view in the app theme.
 * It calls composer.D() instead when the low two bits of the flags equal 2 and composer.h()
 * returns true.
 */
package talnolor;

import androidx.compose.ui.platform.ComposeView;

import de.talnolor.style.TalnolorTheme;

public final class ComposeContentHolder implements TwoArgFunction {
    public final ComposeView composeView;

    public ComposeContentHolder(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.h()) {
            composer.D();
        } else {
            TalnolorTheme.ApplyTheme(null, null, ComposableLambdas.create(-1254926026, new ComposeViewContent(this.composeView), composer), composer, 384);
        }
        return Unit.INSTANCE;
    }
}
