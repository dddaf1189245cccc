/*
 * Click listener that posts an event to the message live data of the host fragment's map view
 * model, but only when it was built with enabled set to true; otherwise clicks are ignored.
 */
package talnolor;

import android.view.View;

import de.talnolor.map.viewmodel.LiveDataExtKt;

public final class ConditionalClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final haf.MapFragment host;

    public ConditionalClickListener(boolean z, haf.MapFragment mapScreenFragment) {
        this.enabled = z;
        this.host = mapScreenFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.enabled) {
            LiveDataExtKt.postEvent(this.host.getMapViewModel().messageLiveData);
        }
    }
}
