/*
 * Turns a Date3 into its absolute date text in the long accessibility format, resolved to a String
 * through the held Context.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.DateFormat
import de.talnolor.utils.get
import de.talnolor.utils.getAbsoluteDateText

class AccessibleDateTextFunction(
    private val context: Context
) : UnaryFunction1<Date3, String> {

    override fun invoke(date: Date3): String = getAbsoluteDateText(date, DateFormat.LONG_A11Y).get(context)
}
