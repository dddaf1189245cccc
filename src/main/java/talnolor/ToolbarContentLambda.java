/*
 * Restart lambda that composes a clickable text link again with the captured title, click
 * navigator, modifier and index.
 */
package talnolor;

import androidx.compose.ui.d;

public final class ToolbarContentLambda implements TwoArgFunction {
    public final String title;
    public final NoArgFunction navigator;
    public final d modifier;
    public final int index2;

    /**
     * The fourth int argument is not kept; only i2 is passed on.
     */
    public ToolbarContentLambda(String str, NoArgFunction navigator, d modifier, int i, int i2) {
        this.title = str;
        this.navigator = navigator;
        this.modifier = modifier;
        this.index2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The caller's change flags are discarded, and a fixed update(1) value is used for the
        // recomposition.
        int a = ChangedFlags.update(1);
        d modifier = this.modifier;
        int i = this.index2;
        ClickableTextComponent.ClickableTextLink(this.title, this.navigator, modifier, composer, a, i);
        return Unit.INSTANCE;
    }
}
