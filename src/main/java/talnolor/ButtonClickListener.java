/*
 * Turns a view click into a dispatch of one fixed action to the owning dispatcher.
 */
package talnolor;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final ActionDispatcher owner;
    public final TagInterface action;

    public ButtonClickListener(final ActionDispatcher activity, final TagInterface action) {
        this.owner = activity;
        this.action = action;
    }

    @Override
    public final void onClick(final View view) {
        // The clicked view is ignored, so every click sends the same action.
        owner.dispatch(action);
    }
}
