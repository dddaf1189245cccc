package talnolor

import de.talnolor.model.Connection

/**
 * A stored alert for a connection: at which points of the journey (departure, arrival, transfer,
 * first and last stop) an alarm rings, how many minutes ahead, which name of the stop the alarm
 * shows and which kind of alert it is.
 */
class AlertRequest(
    val connection: Connection,
    val isAlertOnDeparture: Boolean = false,
    val departureLeadTime: Int = 0,
    val isAlertOnArrival: Boolean = false,
    val arrivalLeadTime: Int = 0,
    val isAlertOnTransfer: Boolean = false,
    val transferLeadTime: Int = 0,
    val isAlertOnFirstStop: Boolean = false,
    val isAlertOnLastStop: Boolean = false,
    val lastStopLeadTime: Int = 0,
    /** Sections whose departure time is unknown or whose arrival is cancelled get no alarm. */
    val isSkipUnusable: Boolean = false,
    val isFlagH: Boolean = false,
    val isFlagI: Boolean = false,
    val isUseShortName: Boolean = false,
    val isUseFullName: Boolean = false,
    val isUseLongName: Boolean = false,
    val alertOptions: AlertOptions = AlertOptions.DEFAULT,
) {
    /**
     * The kind of alert; its name travels in the alarm's intent ("ALERT_TYPE") and the receiver
     * picks the notification by it.
     */
    enum class AlertOptions {
        DEFAULT,
        CONNECTION_REMINDER,
    }
}
