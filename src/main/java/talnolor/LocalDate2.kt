package talnolor

/** The calendar date of kotlinx-datetime (serialized as "kotlinx.datetime.LocalDate"), under the name the app's date pickers and serializers use. */
typealias LocalDate2 = kotlinx.datetime.LocalDate
