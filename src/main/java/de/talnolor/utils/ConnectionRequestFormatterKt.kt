package de.talnolor.utils

import talnolor.ConnectionRequestParams
import talnolor.ResolvableText
import talnolor.TimeFormatUtils
import talnolor.ViaLocation

/**
 * Combines the date and time with whether it is a departure or an arrival time.
 */
fun ConnectionRequestParams.formatDateTimeDirection(): ResolvableText =
    TimeFormatUtils.createDateTimeOption(dateTime, isDeparture)

/**
 * The request's via stops as [formatViaLocations] words them: a count for several, the name for
 * one, null for none.
 */
fun ConnectionRequestParams.formatViaLocations(): ResolvableText? =
    formatViaLocations(viaLocations.map { ViaLocation(it.location, it.durationMinutes) })
