package talnolor

import android.text.InputFilter
import android.text.Spanned
import de.rendavia.mticket.view.edittext.zone.ZoneInputType

/**
 * Keeps only the characters that a zone field of the given type accepts: digits for NUMERIC,
 * letters and digits for ALPHANUMERIC, anything for TEXT.
 */
class ZoneInputFilter(private val type: ZoneInputType) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        if (type == ZoneInputType.TEXT) {
            return null
        }
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            val accepted = when (type) {
                ZoneInputType.NUMERIC -> c.isDigit()
                else -> c.isLetterOrDigit()
            }
            if (accepted) {
                kept.append(c)
            }
        }
        // null keeps the input as typed.
        return if (kept.length == end - start) null else kept
    }
}
