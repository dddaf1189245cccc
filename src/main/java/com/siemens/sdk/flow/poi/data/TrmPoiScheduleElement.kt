/*
 * Serializable value describing one schedule window of a POI, with its weekday, parameters and
 * status.
 */
package com.siemens.sdk.flow.poi.data

import java.io.Serializable
import java.util.Date

data class TrmPoiScheduleElement(
    val id: Int,
    val scheduleFrom: Date,
    val scheduleTill: Date,
    val scheduleWeekday: String,
    val params: String,
    val status: Int
): Serializable
