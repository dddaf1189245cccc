/*
 * Each time it is invoked, this supplies the connection-changes TextView by looking it up by id in
 * the wrapped ConnectionTravelInfoView. findViewById returns null when no child has that id.
 */
package talnolor;

import android.widget.TextView;

import de.talnolor.ui.view.ConnectionTravelInfoView;

public final class TravelInfoTextViewProvider implements Function0 {
    public final ConnectionTravelInfoView view;

    public TravelInfoTextViewProvider(ConnectionTravelInfoView view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int defaultLineFlag = ConnectionTravelInfoView.DEFAULT_LINE_FLAG;
        int text_connection_changes = de.talnolor.common.R.id.text_connection_changes;
        return (TextView) this.view.findViewById(text_connection_changes);
    }
}
