/*
 * Wraps a given format specification in a new MultipartFormat, or returns null for null.
 */
package talnolor

class FormatterFactory : FormatterProvider {
    override fun createFormatter(format: FormatSpec): MultipartFormat? {
        if (format == null) {
            return null
        }
        return MultipartFormat(format)
    }
}
