package de.talnolor.booking.service

/** Usage properties that carry when and where a usage started and ended (ISO instants). */
interface UsageTimeProperties {
    val startTime: String?
    val endTime: String?
    val startLocation: GeoLocation?
    val endLocation: GeoLocation?
}
