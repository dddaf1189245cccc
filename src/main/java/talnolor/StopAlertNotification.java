/*
 * Builds the notification texts and the ring time for connection alarms, and turns an alarm's
 * settings into its stored key. buildDepartureText and buildArrivalText take one section of a
 * Connection, format its first or last stop through buildStopTimeText and fill string resources;
 * buildArrivalText also looks ahead to the next journey section. resolveLocation and atTime turn a
 * planned or realtime stop time into a MyCalendar on the connection's departure date, and
 * getAlertKey joins the instance fields in a fixed order.
 */
package talnolor;

import android.content.Context;

import de.talnolor.android.R;
import de.talnolor.model.Connection;
import de.talnolor.model.JourneyConSection;
import de.talnolor.model.Platform;
import de.talnolor.model.Stop;
import de.talnolor.utils.DateTimeFormatter;
import de.talnolor.utils.RealtimeFormatter;
import de.talnolor.utils.StringUtils;

import java.time.ZoneId;

import kotlinx.datetime.ConvertersKt;
import kotlinx.datetime.LocalDate;

/**
 * One alarm of a connection alert: the section and side it rings for, the time and lead, and the
 * texts of its notification. {@link #getAlertKey()} is its stored form, the key under which the
 * alarm's request code is kept in the "stopalerts" store.
 */
public final class StopAlertNotification {
    public AlertRequest.AlertOptions options;
    public String shortText;
    /**
     * Must be set before getAlertKey runs, whose third field is this time formatted by
     * format2(false).
     */
    public MyCalendar alertTime;
    public boolean segmentStart;
    public int leadMinutes;
    public boolean departure;
    public int sectionIndex;
    public boolean flagH;
    public boolean flagI;
    public String longText;
    public String reconstructionKey;
    public String checksum;

    /**
     * Text for arriving at the section's last stop; the time line includes the platform only when
     * detailed is true.
     */
    public static String buildArrivalText(Context context, boolean detailed, boolean last, Connection connection, int sectionIndex) {
        DurationSource section = connection.getSection(sectionIndex);
        Stop stop2 = section.getLastStop();
        String buildStopTimeText = buildStopTimeText(context, connection.getDepartureDate(), stop2, false, detailed);
        String sName = stop2.getLocation().getName();
        JourneyConSection journeyConSection = null;
        // Looks ahead from the section after sectionIndex and keeps only the first
        // JourneyConSection found, passing over sections of other types.
        for (int index = sectionIndex + 1; index < connection.getSectionCount(); index++) {
            DurationSource section2 = connection.getSection(index);
            if (section2 instanceof JourneyConSection) {
                journeyConSection = (JourneyConSection) section2;
                break;
            }
        }
        // These stay empty when there is no later journey section, so the detailed arrival string
        // then gets empty name, stop-note and departure parts.
        String nextName = "";
        String differentStopText = "";
        String nextDepartureText = "";
        if (journeyConSection != null) {
            nextName = journeyConSection.getName();
            Stop station = journeyConSection.getFirstStop();
            nextDepartureText = buildStopTimeText(context, connection.getDepartureDate(), station, true, detailed);
            journeyConSection.getJourney().getClass();
            String sStationName = journeyConSection.getFirstStop().getLocation().getName();
            // Exact string comparison: arriving at "A" and leaving from "B" adds the
            // different-stop note with "B", while equal names add nothing.
            if (sName.compareTo(sStationName) != 0) {
                differentStopText = " " + context.getResources().getString(R.string.haf_notification_different_stop, sStationName);
            }
        }
        // A last arrival leaves the onward details gathered above unused; only the stop name and
        // time fill the text.
        if (last) {
            int textId;
            if (detailed) {
                textId = R.string.haf_notification_last_arrival_long;
            } else {
                textId = R.string.haf_notification_last_arrival;
            }
            return context.getResources().getString(textId, sName, buildStopTimeText);
        }
        if (detailed) {
            return context.getResources().getString(R.string.haf_notification_arrival_long, sName, buildStopTimeText, nextName, differentStopText, nextDepartureText);
        }
        return context.getResources().getString(R.string.haf_notification_arrival, sName, buildStopTimeText);
    }

    /**
     * Text for leaving the section's first stop; the time line carries the platform only in the
     * detailed form.
     */
    public static String buildDepartureText(Context context, boolean detailed, boolean first, Connection connection, int sectionIndex) {
        DurationSource section = connection.getSection(sectionIndex);
        Stop stop2 = section.getFirstStop();
        String buildStopTimeText = buildStopTimeText(context, connection.getDepartureDate(), stop2, true, detailed);
        String sSectionName = StringUtils.getConSectionName(section).get(context).toString();
        String sName = stop2.getLocation().getName();
        connection.getArrivalLocation().getLocation().getClass();
        int textId;
        // Case choice: a first section that is not public transport gets a text with section name
        // and stop but no time; otherwise first and later sections share the short departure text
        // and differ only in the long one.
        if (first) {
            if (!section.isPublicTransport()) {
                return context.getResources().getString(R.string.haf_notification_first_departure_iv, sSectionName, sName);
            }
            if (detailed) {
                textId = R.string.haf_notification_first_departure_long;
            } else {
                textId = R.string.haf_notification_departure;
            }
        } else {
            if (detailed) {
                textId = R.string.haf_notification_departure_long;
            } else {
                textId = R.string.haf_notification_departure;
            }
        }
        return context.getResources().getString(textId, sSectionName, sName, buildStopTimeText);
    }

    /**
     * Formats a stop's planned time, then any realtime delay after a space, then, when
     * withPlatform is set and the platform text is not empty, the platform after a comma.
     */
    public static String buildStopTimeText(Context context, LocalDate date2, Stop stop2, boolean departure, boolean withPlatform) {
        String string;
        Coordinate time;
        if (departure) {
            time = stop2.getDepartureTime();
        } else {
            time = stop2.getArrivalTime();
        }
        // Departure uses the secondary platform and arrival the primary one; the choice matters
        // only when withPlatform is true.
        Platform platform = departure ? JourneyUtilsKt.getSecondaryStop(stop2) : JourneyUtilsKt.getPrimaryStop(stop2);
        // A stop with no time starts from an empty string, so the text may hold only the delay and
        // platform parts, or be empty.
        if (time != null) {
            string = "" + DateTimeFormatter.getTimeString(time.getTime(), context);
        } else {
            string = "";
        }
        String delayAsString = new RealtimeFormatter(context).getDelayAsString(stop2, date2, departure);
        if (!delayAsString.isEmpty()) {
            string = StringUtils2.concat3(string, " ", delayAsString);
        }
        if (withPlatform) {
            String platformText = StringUtils.formatPlatform(context, platform, de.talnolor.common.R.string.haf_descr_platform);
            // An empty platform text leaves the string without a trailing comma.
            if (!platformText.isEmpty()) {
                return StringUtils2.concat3(string, ", ", platformText);
            }
        }
        return string;
    }

    /**
     * Picks the base ring time from the first stop for a departure or the last stop otherwise,
     * preferring realtime only when realtime is true and a realtime time exists; for example
     * planned 10:00, realtime 10:04 and realtime true give 10:04 on the connection's departure
     * date.
     */
    public static MyCalendar resolveLocation(Connection connection, DurationSource section, boolean departure, boolean realtime) {
        if (departure) {
            Stop stop = section.getFirstStop();
            if (stop.getRtDepartureTime() == null || !realtime) {
                return atTime(connection.getDepartureDate(), stop.getDepartureTime());
            }
            return atTime(connection.getDepartureDate(), stop.getRtDepartureTime());
        }
        Stop stop2 = section.getLastStop();
        if (stop2.getRtArrivalTime() == null || !realtime) {
            return atTime(connection.getDepartureDate(), stop2.getArrivalTime());
        }
        return atTime(connection.getDepartureDate(), stop2.getRtArrivalTime());
    }

    /**
     * The time on the connection's day in the device's zone; without a time, midnight of that day.
     */
    private static MyCalendar atTime(LocalDate date, Coordinate time) {
        return new MyCalendar(ConvertersKt.toJavaLocalDateTime(TicketCodes.withSlot(date, time)).atZone(ZoneId.systemDefault()));
    }

    /**
     * Serialises the alert into its stored key; shortText, alertTime and options must be non-null,
     * or the call throws.
     */
    public String getAlertKey() {
        String str = this.shortText;
        if (str != null) {
            MyCalendar dateTimeValue = this.alertTime;
            // The getClass call makes a null alertTime fail with NullPointerException here, before
            // any field is formatted.
            dateTimeValue.getClass();
            // The twelve fields are in a fixed order that a reader of the stored string depends
            // on; a null reconstruction key, long text or checksum becomes the text "null".
            String[] strArr = {str, this.reconstructionKey, dateTimeValue.format2(false), this.segmentStart ? "1" : "0", String.valueOf(this.leadMinutes), this.departure ? "1" : "0", String.valueOf(this.sectionIndex), this.flagH ? "1" : "0", this.flagI ? "1" : "0", this.longText, this.options.toString(), this.checksum};
            String str2 = "";
            // Fields are joined with "#=#", for example "A", "r1" and "0" give "A#=#r1#=#0"; an
            // empty name is still followed by its separator.
            for (int i = 0; i < 12; i++) {
                if (i > 0) {
                    str2 = str2 + "#=#";
                }
                str2 = str2 + strArr[i];
            }
            return str2;
        }
        throw new IllegalArgumentException("name was null! StopNotificationManager cannot store alert without name!");
    }
}
