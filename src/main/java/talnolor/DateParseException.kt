/*
 * Reports a date string that could not be parsed, quoting the input and the reason.
 */
package talnolor

class DateParseException(data: String, reason: String) : IllegalStateException("Failed to parse date string: \"$data\". Reason: " + "\"$reason\"")
