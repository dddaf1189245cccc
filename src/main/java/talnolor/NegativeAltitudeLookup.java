/*
 * Looks up the negative-altitude text view in the connection view on demand, returning null when
 * absent.
 */
package talnolor;

import android.widget.TextView;

import de.talnolor.ui.view.ConnectionTravelInfoView;

public final class NegativeAltitudeLookup implements Function0 {
    public final ConnectionTravelInfoView view;

    public NegativeAltitudeLookup(ConnectionTravelInfoView view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return (TextView) this.view.findViewById(de.talnolor.common.R.id.text_connection_negative_altitude);
    }
}
