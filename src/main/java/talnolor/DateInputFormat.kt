/*
 * Pairs a date pattern with its delimiter and keeps the pattern with every delimiter removed, for
 * example dd.MM.yyyy with '.' becomes ddMMyyyy.
 */
package talnolor

data class DateInputFormat(
    val patternWithDelimiters: String,
    val delimiter: Char,
) {
    val patternWithoutDelimiters: String = patternWithDelimiters.replace("$delimiter", "")
}
