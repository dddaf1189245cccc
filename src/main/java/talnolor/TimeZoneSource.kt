package talnolor

/**
 * A time zone, as the app's code names kotlinx-datetime's TimeZone.
 */
typealias TimeZoneSource = kotlinx.datetime.TimeZone
