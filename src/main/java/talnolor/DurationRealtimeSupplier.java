/*
 * Formats the host connection's duration and wraps three parts in a DurationTimeData: the duration
 * element, the accessibility text and the right real-time element. When formatDuration returns
 * null, all three parts are null instead of the call failing.
 */
package talnolor;

import de.talnolor.utils.DurationDisplayDataWithRealtime;
import de.talnolor.utils.DurationFormatterKt;

public final class DurationRealtimeSupplier implements NoArgFunction {
    public final ConnectionLabelsModel host;

    public DurationRealtimeSupplier(ConnectionLabelsModel host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        DurationDisplayDataWithRealtime realtime = DurationFormatterKt.formatDuration(this.host.connection);
        return new DurationTimeData(realtime != null ? realtime.getDurationElement() : null,
                realtime != null ? realtime.getAccessibilityText() : null,
                realtime != null ? realtime.getRightRealTimeElement() : null);
    }
}
