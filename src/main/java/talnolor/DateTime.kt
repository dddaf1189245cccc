package talnolor

/**
 * A date and time of day without a time zone (a travel date and time): kotlinx-datetime's
 * LocalDateTime, under the name that the requests and screens use. Java callers name
 * kotlinx.datetime.LocalDateTime itself.
 */
typealias DateTime = kotlinx.datetime.LocalDateTime
