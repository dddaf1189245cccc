/*
 * Wraps the time-formatting call as a function, keeping the context and flag fixed.
 */
package talnolor

import android.content.Context
import kotlinx.datetime.LocalTime

class ContextFlagAction(private val context: Context, private val flag: Boolean) : Function1<LocalTime, CharSequence> {
    override operator fun invoke(offset: LocalTime): CharSequence {
        return formatTime(offset, context, flag)
    }
}
