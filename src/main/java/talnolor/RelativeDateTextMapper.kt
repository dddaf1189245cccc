/*
 * Maps a LocalDate to its relative date text resolved with the stored context, or to null when
 * there is none.
 */
package talnolor

import android.content.Context

import de.talnolor.utils.get
import de.talnolor.utils.getRelativeDateText
import kotlinx.datetime.LocalDate

class RelativeDateTextMapper(private val context: Context) : UnaryFunction<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val date = value as LocalDate
        val text = date.getRelativeDateText()
        return if (text != null) text.get(context) else null
    }
}
