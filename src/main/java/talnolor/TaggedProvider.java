/*
 * Performs one of two deferred actions, chosen by kind. Kind 0 closes the target as an
 * OverlayModeController and returns Unit. Any other kind finds the mode-select title TextView
 * inside the target view and returns it.
 */
package talnolor;

import android.view.View;
import android.widget.TextView;

public final class TaggedProvider implements NoArgFunction {
    public final int kind;
    public final Object target;

    public TaggedProvider(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((OverlayModeController) this.target).close();
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 lands here, so the target must then be a View or the
                // cast fails.
                return (TextView) ((View) this.target).findViewById(de.talnolor.android.R.id.text_map_overlay_mode_select_title);
        }
    }
}
