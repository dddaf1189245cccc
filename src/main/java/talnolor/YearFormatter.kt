/*
 * Appends a target's year, read through the number getter, to the builder, either as a short
 * zero-padded form or as the full number.
 */
package talnolor

internal class YearFormatter<T>(val number: GetterReference) : TextAppender2<T> {
    // Years just after 2000 are written with two digits, all others in full with a sign.
    override fun appendTo(target: FormatTarget, builder: StringBuilder, strict: Boolean) {
        val year = (number(target) as Number).toInt()
        val bla = DigitConstants.powersOfTen[2]
        // The short form applies only when year minus 2000 lies in 0 until bla; for 1999 the
        // difference is -1, so the output is "+1999", and for -5 it is "-5" with no plus.
        val shortYear = if (year - 2000 in 0..<bla) (year % bla).toString() else null
        if (shortYear == null) {
            if (year >= 0) {
                builder.append("+")
            }
            builder.append(year.toString())
        } else {
            // Pads the short year with zeros up to two characters, so "5" becomes "05"; longer
            // text gets no padding.
            val separator = StringUtils4.repeat(((2 - shortYear.length).coerceAtLeast(0)), "0")
            val parts = arrayOf<CharSequence>(separator, shortYear)
            for (i in 0..<2) {
                builder.append(parts[i])
            }
        }
    }
}
