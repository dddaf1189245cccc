/*
 * Two-argument callback that draws ContentStateViews.Content again with the saved state, modifier
 * and changed value.
 */
package talnolor;

public final class ComposeRecomposeAction implements h46 {
    public final ContentState state;
    public final androidx.compose.ui.d modifier;
    public final int changed;

    public ComposeRecomposeAction(ContentState state, androidx.compose.ui.d modifier, int changed) {
        this.state = state;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The changed value goes in with its lowest bit set, and the second argument is only cast
        // to Number, so a non-Number throws ClassCastException.
        ContentStateViews.Content(this.state, this.modifier, (uy1) obj, wce.a(this.changed | 1));
        return ghi.a;
    }
}
