/*
 * Share action that opens the system calendar's insert-event screen, filled in from either a
 * connection or a location with an optional date-time. For a connection, the event begins at the
 * departure date joined with the departure stop's time, in the system default time zone, and ends
 * after the connection's duration. For a location, only the begin time is set. If no activity can
 * handle the intent, a toast reports the failure.
 */
package talnolor;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.TextUtils;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.model.Connection;
import de.talnolor.model.Location;
import de.talnolor.model.Platform;
import de.talnolor.model.Stop;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.UiUtils;

import kotlinx.datetime.LocalDateTime;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;

public final class CalendarExportAction extends MapLayerConfig {
    public CalendarExportAction(Connection connection) {
        super(connection);
    }

    public CalendarExportAction(Location location, LocalDateTime dateTime) {
        super(location, dateTime);
    }

    @Override
    public final ShareVariant createLayer() {
        return ShareVariant.CALENDAR;
    }

    @Override
    public final void apply(Context context) {
        Connection connection = this.journey;
        if (connection != null) {
            Stop departure = connection.getDepartureLocation();
            LocalDateTime start = TicketCodes.withSlot(connection.getDepartureDate(), departure.getDepartureTime());
            long begin = TimeZoneKt.toInstant(start, TimeZone.Companion.currentSystemDefault()).toEpochMilliseconds();
            // End starts equal to begin, so a connection with no duration gives a zero-length
            // event. Example: a duration of 1800 seconds adds 1,800,000 ms.
            long end = begin;
            if (connection.getDurationInSeconds() != null) {
                end = begin + connection.getDurationInSeconds() * 1000L;
            }
            String name = departure.getLocation().getName();
            // When this config flag is set, the platform is appended to the location text. The
            // real-time platform is preferred over the scheduled one, and it is added only when
            // the formatted text is non-empty.
            if (MainConfig.instance.getBoolean("CALENDAR_EXPORT_DEP_LOCATION_WITH_PLATFORM", false)) {
                Platform platform = departure.getRtDeparturePlatform() != null
                        ? departure.getRtDeparturePlatform() : departure.getDeparturePlatform();
                String formatPlatform = StringUtils.formatPlatform(context, platform, R.string.haf_descr_platform);
                if (!TextUtils.isEmpty(formatPlatform)) {
                    name = name + ", " + formatPlatform;
                }
            }
            exportEvent(context, begin, end, this.title, this.description, name);
        } else {
            Location location2 = this.providerConfig;
            if (location2 != null) {
                LocalDateTime dateTime = this.metadata;
                // With no date-time, begin stays 0, and exportEvent then leaves it out.
                long begin = dateTime == null ? 0L
                        : TimeZoneKt.toInstant(dateTime, TimeZone.Companion.currentSystemDefault()).toEpochMilliseconds();
                exportEvent(context, begin, 0L, this.title, this.description, location2.getName());
            }
        }
    }

    /**
     * Begin and end are epoch milliseconds. Any value of 0 or below is not put into the intent.
     */
    public static void exportEvent(Context context, long j, long j2, String str, String str2, String str3) {
        Intent putExtra = new Intent("android.intent.action.INSERT").setData(CalendarContract.Events.CONTENT_URI).putExtra("title", str).putExtra("description", str2).putExtra("eventLocation", str3);
        if (j > 0) {
            putExtra.putExtra("beginTime", j);
        }
        if (j2 > 0) {
            putExtra.putExtra("endTime", j2);
        }
        if (!AppUtils.startActivityIfAvailable(context, putExtra)) {
            UiUtils.showToast(context, context.getString(R.string.haf_export_failed), 1);
        }
    }
}
