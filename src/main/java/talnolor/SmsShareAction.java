/*
 * Share action that sends its description text by SMS through AppUtils; it is built either from a
 * location and time or from a connection, both handled by the base class.
 */
package talnolor;

import android.content.Context;

import de.talnolor.model.Connection;
import de.talnolor.model.Location;
import de.talnolor.utils.AppUtils;

import kotlinx.datetime.LocalDateTime;

public final class SmsShareAction extends MapLayerConfig {
    @Override
    public final void apply(Context context) {
        AppUtils.sendSMS(context, this.description);
    }

    @Override
    public final ShareVariant createLayer() {
        // Identifies this action as the SMS share variant.
        return ShareVariant.SMS;
    }

    public SmsShareAction(Location value, LocalDateTime timeValue) {
        super(value, timeValue);
    }

    public SmsShareAction(Connection connection) {
        super(connection);
    }
}
