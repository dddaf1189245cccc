package talnolor

import android.content.Context

import de.talnolor.utils.get
import de.talnolor.utils.getRelativeDateText

class RelativeDateTextMapper(private val context: Context) : UnaryFunction {
    override fun invoke(value: Any?): Any? {
        val date = value as Date2
        val text = getRelativeDateText(date)
        // A date with no relative text maps to null instead of a resolved string.
        return if (text != null) get(text, context) else null
    }
}
