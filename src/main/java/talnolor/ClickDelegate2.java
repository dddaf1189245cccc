/*
 * Click handler for a drawer toggle: when the toggle is enabled, a click opens or closes the
 * drawer; otherwise the click falls through to an optional listener.
 */
package talnolor;

import android.view.View;

public final class ClickDelegate2 implements View.OnClickListener {
    public final ActionBarToggle owner;

    public ClickDelegate2(ActionBarToggle actionBarToggle) {
        this.owner = actionBarToggle;
    }

    @Override
    public final void onClick(View view) {
        ActionBarToggle actionBarToggle = this.owner;
        if (actionBarToggle.toggleEnabled) {
            actionBarToggle.toggleDrawer();
            return;
        }
        View.OnClickListener onClickListener = actionBarToggle.clickListener;
        // With no listener set, the click is dropped.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}
