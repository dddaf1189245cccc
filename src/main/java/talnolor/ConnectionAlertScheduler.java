/*
 * Schedules and cancels alarm-based alerts for the sections of a travel connection. scheduleAlerts
 * walks the sections in order and, depending on the section kind and the request's switches,
 * offers each wanted alert to scheduleAlarm. scheduleAlarm checks the alert against the current
 * position, builds a StopAlertNotification, stores a request code under the alert key in the
 * "stopalerts" store and sets an exact alarm. Cancelling clears the alarms, the reminder and every
 * AlertStore entry under both keys of the connection. One instance is kept in a static field, and
 * it shares the single AlertStore.instance.
 */
package talnolor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import de.talnolor.model.Connection;
import de.talnolor.utils.AndroidCompat;
import de.talnolor.utils.livedata.EventKt;

public final class ConnectionAlertScheduler {
    /**
     * Filled by getInstance on its first call and returned by every later call.
     */
    public static ConnectionAlertScheduler instance;
    public final Context appContext;
    public final AlertStore store;

    public ConnectionAlertScheduler(Context context) {
        // Keeps the application context rather than the given one, so the static instance does not
        // hold on to a shorter-lived context such as an activity.
        this.appContext = context.getApplicationContext();
        // Creates the shared AlertStore on first use, so every scheduler reads and writes the same
        // store.
        if (AlertStore.instance == null) {
            AlertStore.instance = new AlertStore();
        }
        this.store = AlertStore.instance;
    }

    /**
     * The context only matters on the first call. Later calls return the existing instance
     * whatever context they pass.
     */
    public static ConnectionAlertScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionAlertScheduler(context);
        }
        return instance;
    }

    public final synchronized void cancelAlert(AlertRequest alertRequest) {
        cancelConnectionAlerts(alertRequest.getConnection());
    }

    /**
     * Removes the connection from the connections, alertPrefs and reminders stores twice, once
     * under its checksum and once under its reconstruction key, so entries saved under either key
     * are gone.
     */
    public final synchronized void cancelConnectionAlerts(Connection connection) {
        Context context = this.appContext;
        AlarmHelper.cancelAlarms(context, connection);
        ConnectionReminderScheduler.cancelReminder(context, connection);
        AlertStore alertStore = this.store;
        String checksum = connection.getChecksum();
        alertStore.connections.deleteConnection(checksum);
        alertStore.alertPrefs.removeKey(checksum);
        alertStore.reminders.removeKey(checksum);
        String reconstructionKey = connection.getReconstructionKey();
        alertStore.connections.deleteConnection(reconstructionKey);
        alertStore.alertPrefs.removeKey(reconstructionKey);
        alertStore.reminders.removeKey(reconstructionKey);
        // Posts an empty-string message event after each cancel, so observers of messageEvent hear
        // of it.
        EventKt.postEventJava(EventHolders.messageEvent, "");
    }

    /**
     * Returns true as soon as one alarm is set, so each call schedules at most one alarm: the
     * first alert, in section order, that scheduleAlarm does not skip for the given current
     * position. Returns false if the connection is null, if nothing is left to schedule, or if
     * skipUnusable finds an unusable section.
     */
    public final boolean scheduleAlerts(AlertRequest alertRequest, int currentSection, boolean currentDeparture, boolean currentDone) {
        Connection connection = alertRequest.getConnection();
        if (connection != null) {
            // Existing alarms for this connection are cleared first, so the single alarm set below
            // replaces them.
            AlarmHelper.cancelAlarms(this.appContext, connection);
            // Stays true until an alert has been offered and skipped. It gates departure alerts
            // and goes into the alert texts. Example: for sections [walk, bus, train] with only
            // departure alerts on, the bus departure is offered; if it is skipped, the train gets
            // no departure alert.
            boolean first = true;
            int index = 0;
            while (index < connection.getSectionCount()) {
                DurationSource section = connection.getSection(index);
                // With skipUnusable set, a section whose first stop has no departure time, or
                // whose last stop has a cancelled arrival, stops the whole call with false. Later
                // sections are not tried, and the alarms cleared above stay cleared.
                if (alertRequest.isSkipUnusable() && (section.getFirstStop().getDepartureTime() == null || section.getLastStop().isArrivalCanceled())) {
                    return false;
                }
                int next = index + 1;
                // true if no later section is a public transport ride
                boolean last = true;
                // Example: for sections [bus, walk, train], index 0 finds the train at index 2 and
                // gets last=false; index 2 finds no later ride and gets last=true.
                for (int later = next; later < connection.getSectionCount(); later++) {
                    if (connection.getSection(later).isPublicTransport()) {
                        last = false;
                        break;
                    }
                }
                // For a ride section the alerts are tried in this order: departure, arrival,
                // transfer, last stop. Transfer and last stop exclude each other because both
                // depend on last.
                if (section.isPublicTransport()) {
                    if (first && alertRequest.isAlertOnDeparture()) {
                        // The departure alert uses the departure lead time and the short-name
                        // switch.
                        if (scheduleAlarm(connection, index, true, alertRequest.getDepartureLeadTime(), currentSection, currentDeparture, currentDone, alertRequest.isFlagH(), alertRequest.isFlagI(), alertRequest.isUseShortName(), first, last, alertRequest.getAlertOptions())) {
                            return true;
                        }
                        first = false;
                    }
                    if (alertRequest.isAlertOnArrival()) {
                        // The arrival alert uses the arrival lead time and the full-name switch.
                        if (scheduleAlarm(connection, index, false, alertRequest.getArrivalLeadTime(), currentSection, currentDeparture, currentDone, alertRequest.isFlagH(), alertRequest.isFlagI(), alertRequest.isUseFullName(), first, last, alertRequest.getAlertOptions())) {
                            return true;
                        }
                        first = false;
                    }
                    // Transfer alerts only apply when a later section is a public transport ride.
                    if (alertRequest.isAlertOnTransfer() && !last) {
                        // Passes departure=false, so it refers to the section's arrival like the
                        // arrival alert, but with the transfer lead time.
                        if (scheduleAlarm(connection, index, false, alertRequest.getTransferLeadTime(), currentSection, currentDeparture, currentDone, alertRequest.isFlagH(), alertRequest.isFlagI(), alertRequest.isUseFullName(), first, last, alertRequest.getAlertOptions())) {
                            return true;
                        }
                        first = false;
                    }
                    if (alertRequest.isAlertOnLastStop() && last) {
                        // The last-stop alert uses departure=false, its own lead time and the
                        // long-name switch.
                        if (scheduleAlarm(connection, index, false, alertRequest.getLastStopLeadTime(), currentSection, currentDeparture, currentDone, alertRequest.isFlagH(), alertRequest.isFlagI(), alertRequest.isUseLongName(), first, last, alertRequest.getAlertOptions())) {
                            return true;
                        }
                        first = false;
                    }
                } else {
                    // Other sections (walks, bike and car legs) get an alert only at index 0, and only when
                    // first-stop alerts are requested.
                    if (index == 0 && alertRequest.isAlertOnFirstStop()) {
                        // Here departure is true, while the lead time is the arrival lead time.
                        if (scheduleAlarm(connection, index, true, alertRequest.getArrivalLeadTime(), currentSection, currentDeparture, currentDone, alertRequest.isFlagH(), alertRequest.isFlagI(), alertRequest.isUseShortName(), first, last, alertRequest.getAlertOptions())) {
                            return true;
                        }
                        first = false;
                    }
                }
                index = next;
            }
        }
        return false;
    }

    /**
     * Only reschedules connections already registered, meaning the checksum is a key in
     * alertPrefs. A null connection or an unknown checksum throws UnsupportedOperationException
     * instead of returning false.
     */
    public final synchronized boolean scheduleAlertsChecked(AlertRequest alertRequest, int currentSection, boolean currentDeparture, boolean currentDone) {
        AlertStore alertStore = this.store;
        Connection connection = alertRequest.getConnection();
        if (connection != null && alertStore.alertPrefs.getAllKeys().contains(connection.getChecksum())) {
            return scheduleAlerts(alertRequest, currentSection, currentDeparture, currentDone);
        }
        throw new UnsupportedOperationException("ConnectionAlert must be scheduled first.");
    }

    /**
     * Returns true only when the alert is not skipped. In that case it fills a
     * StopAlertNotification, stores a request code and asks for an alarm.
     */
    public final boolean scheduleAlarm(Connection connection, int sectionIndex, boolean departure, int leadTime, int currentSection, boolean currentDeparture, boolean currentDone, boolean flagH, boolean flagI, boolean useName, boolean first, boolean last, AlertRequest.AlertOptions alertOptions) {
        // sections before the current one and alerts already passed at the current one are skipped
        boolean skip = !(sectionIndex >= currentSection
                && (sectionIndex != currentSection || !departure || currentDeparture)
                && (sectionIndex != currentSection || departure != currentDeparture || !currentDone));
        new MyCalendar().toEpochMillis();
        StopAlertNotification.resolveLocation(connection, connection.getSection(sectionIndex), departure, useName);
        // Example: with currentSection 2, currentDeparture true and currentDone false, a section 1
        // alert is skipped and both the departure and the arrival alerts of section 2 are kept.
        // Once currentDone is true, the section 2 departure alert is skipped. With
        // currentDeparture false, it is skipped as well.
        if (!skip) {
            StopAlertNotification alert = new StopAlertNotification();
            int sectionCount = connection.getSectionCount();
            Context context = this.appContext;
            // The notification's fields are filled only when sectionIndex lies within the
            // connection's sections.
            if (sectionCount > sectionIndex) {
                DurationSource section = connection.getSection(sectionIndex);
                alert.departure = departure;
                alert.leadMinutes = leadTime;
                // segmentStart records whether this section is a public transport ride.
                alert.segmentStart = section.isPublicTransport();
                alert.sectionIndex = sectionIndex;
                alert.flagH = flagH;
                alert.reconstructionKey = connection.getReconstructionKey();
                alert.checksum = connection.getChecksum();
                alert.flagI = flagI;
                alert.options = alertOptions;
                // Departure alerts get departure texts, which take first; all other alerts get
                // arrival texts, which take last. In each pair the false call fills shortText and
                // the true call fills longText.
                if (departure) {
                    alert.alertTime = StopAlertNotification.resolveLocation(connection, section, departure, useName);
                    alert.shortText = StopAlertNotification.buildDepartureText(context, false, first, connection, sectionIndex);
                    alert.longText = StopAlertNotification.buildDepartureText(context, true, first, connection, sectionIndex);
                } else {
                    alert.alertTime = StopAlertNotification.resolveLocation(connection, section, departure, useName);
                    alert.shortText = StopAlertNotification.buildArrivalText(context, false, last, connection, sectionIndex);
                    alert.longText = StopAlertNotification.buildArrivalText(context, true, last, connection, sectionIndex);
                }
            }
            String key = alert.getAlertKey();
            SharedPreferencesStore stopAlerts = Preferences.getStore("stopalerts");
            SharedPreferencesStore stopAlertsLookup = Preferences.getStore("stopalerts");
            String lookupKey = alert.getAlertKey();
            int requestCode;
            // reuse the request code of an alarm already stored for this alert
            if (stopAlertsLookup.getAllKeys().contains(lookupKey)) {
                // The stored value is a decimal string. A non-numeric value would make
                // Integer.valueOf throw NumberFormatException.
                requestCode = Integer.valueOf(stopAlerts.get(key));
            } else {
                requestCode = RequestCodes.next();
            }
            // Writes the code back as a string, so the alert key keeps mapping to the code used
            // for this alarm.
            stopAlerts.put(key, "" + requestCode);
            // The AlarmManager is fetched once from the "alarm" system service and cached in a
            // static field of AlarmHelper.
            if (AlarmHelper.alarmManager == null) {
                AlarmHelper.alarmManager = (AlarmManager) context.getSystemService("alarm");
            }
            // The flag value combines PendingIntent.FLAG_UPDATE_CURRENT and FLAG_IMMUTABLE. The
            // request code is passed into the intent that AlarmHelper builds.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, AlarmHelper.createIntent(context, alert, requestCode), 201326592);
            AlarmManager alarmManager = AlarmHelper.alarmManager;
            if (alarmManager != null) {
                // The trigger time is leadMinutes before the alert time. Example: for an alert at
                // 10:30 with a lead of 5, the trigger is alertTime minus 300000 ms, which is
                // 10:25. Type 0 is RTC_WAKEUP, a wall-clock time that wakes the device.
                AndroidCompat.trySetExactAndAllowWhileIdle(alarmManager, 0, alert.alertTime.toEpochMillis() - alert.leadMinutes * 60000, broadcast);
            }
            // Returns true whenever the alert was not skipped, whether or not an AlarmManager was
            // available.
            return true;
        }
        return false;
    }
}
