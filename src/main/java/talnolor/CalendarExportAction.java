package talnolor;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.TextUtils;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.model.Connection;
import de.talnolor.model.Location2;
import de.talnolor.utils.IntentUtils;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.UiUtils;

/**
 * Export action that opens the system calendar insert screen for a connection or a location.
 */
public final class CalendarExportAction extends MapLayerConfig {
    public CalendarExportAction(Connection connection) {
        super(connection);
    }

    public CalendarExportAction(Location2 location, DateTime dateTime) {
        super(location, dateTime);
    }

    @Override
    public final ExportType createLayer() {
        return ExportType.CALENDAR;
    }

    @Override
    public final void apply(Context context) {
        long j;
        // A connection takes precedence; the location branch runs only when no connection is set.
        Connection connection = this.journey;
        if (connection != null) {
            String str = this.title;
            String str2 = this.description;
            DateTime withSlot = TicketCodes.withSlot(connection.getDepartureDate(), connection.getDepartureLocation().getDataGrids());
            TimeZoneSource.Companion.getClass();
            CalculationTime b = DateTimeOps.toInstant(withSlot, TimeZoneSource.Companion.systemDefault());
            CalculationTime calculationTime = b;
            // Without a duration the end time equals the start, so the event has zero length.
            if (connection.getDurationInSeconds() != null) {
                int intValue = connection.getDurationInSeconds().intValue();
                TimeUnits.Companion.getClass();
                calculationTime = InstantOps.plus(b, intValue, TimeUnits.SECOND);
            }
            String name = connection.getDepartureLocation().getFloorInfo().getName();
            // The platform is appended only when the config flag is on and a formatted platform
            // exists, giving "Name, platform".
            if (MainConfig.instance.getBoolean("CALENDAR_EXPORT_DEP_LOCATION_WITH_PLATFORM", false)) {
                String formatPlatform = StringUtils.formatPlatform(context, JourneyUtilsKt.secondaryStop(connection.getDepartureLocation()), R.string.haf_descr_platform);
                if (!TextUtils.isEmpty(formatPlatform)) {
                    name = StringUtils2.concat3(name, ", ", formatPlatform);
                }
            }
            exportEvent(context, b.toEpochMillis(), calculationTime.toEpochMillis(), str, str2, name);
        } else {
            Location2 location2 = this.providerConfig;
            if (location2 != null) {
                DateTime dateTime = this.metadata;
                // A missing date becomes 0, which exportEvent treats as no begin time.
                if (dateTime == null) {
                    j = 0;
                } else {
                    TimeZoneSource.Companion.getClass();
                    j = DateTimeOps.toInstant(dateTime, TimeZoneSource.Companion.systemDefault()).toEpochMillis();
                }
                // Location events pass 0 as the end, so no end time is set.
                exportEvent(context, j, 0L, this.title, this.description, location2.getName());
            }
        }
    }

    /**
     * Times are epoch milliseconds; a value of zero or less is left out of the intent, letting the
     * calendar app choose.
     */
    public static void exportEvent(Context context, long j, long j2, String str, String str2, String str3) {
        Intent putExtra = new Intent("android.intent.action.INSERT").setData(CalendarContract.Events.CONTENT_URI).putExtra("title", str).putExtra("description", str2).putExtra("eventLocation", str3);
        if (j > 0) {
            putExtra.putExtra("beginTime", j);
        }
        if (j2 > 0) {
            putExtra.putExtra("endTime", j2);
        }
        // A toast appears when no activity can handle the insert intent.
        if (!IntentUtils.startActivityIfAvailable(context, putExtra)) {
            UiUtils.showToast(context, context.getString(R.string.haf_export_failed), 1);
        }
    }
}
