package de.talnolor.utils

import talnolor.ConnectionRequestParams
import talnolor.ResourceSpec
import talnolor.TimeFormatUtils

/**
 * Combines the date and time with whether it is a departure or an arrival time.
 */
fun ConnectionRequestParams.formatDateTimeDirection(): ResourceSpec =
    TimeFormatUtils.createDateTimeOption(dateTime, isDeparture)

fun ConnectionRequestParams.formatViaLocations(): ResourceSpec =
    viaLocations.formatViaLocations()
