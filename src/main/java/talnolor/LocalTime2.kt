package talnolor

/** The time of day of kotlinx-datetime (serialized as "kotlinx.datetime.LocalTime"), under the name the app's time pickers and serializers use. */
typealias LocalTime2 = kotlinx.datetime.LocalTime
