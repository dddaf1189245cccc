/*
 * Holds a prefixed logging tag and one hour in milliseconds, which is 3,600,000.
 */
package talnolor

import java.util.concurrent.TimeUnit

object UnfinishedWorkConstants {

    val TAG: String = WorkLogger.tagWithPrefix("UnfinishedWorkListener")

    val ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1)

}
