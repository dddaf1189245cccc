/*
 * A click listener that ignores the view that was clicked and calls confirmSelection on its
 * LocationSearchFragment2 target on every click.
 */
package talnolor;

import android.view.View;

public final class OnClickForwarder implements View.OnClickListener {

    public final LocationSearchFragment2 target;

    public OnClickForwarder(LocationSearchFragment2 target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        String tag = LocationSearchFragment2.TAG;
        target.confirmSelection();
    }
}
