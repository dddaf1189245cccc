/*
 * Looks up the travel duration TextView inside a connection travel info view each time it is
 * invoked.
 */
package talnolor;

import android.widget.TextView;

import de.talnolor.ui.view.ConnectionTravelInfoView;

public final class TravelDurationViewSupplier implements NoArgFunction {
    public final ConnectionTravelInfoView view;

    public TravelDurationViewSupplier(ConnectionTravelInfoView view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int i = ConnectionTravelInfoView.DEFAULT_LINE_FLAG;
        // The lookup runs on every call and is not cached. findViewById returns null when the view
        // has no child with this id.
        return (TextView) view.findViewById(de.talnolor.common.R.id.text_connection_duration);
    }
}
