package talnolor

import android.content.Context

/**
 * Formats an offset as time text using the held context and flag.
 */
class ContextFlagAction(private val context: Context, private val flag: Boolean) : Function1<OffsetValue, CharSequence> {
    override operator fun invoke(offset: OffsetValue): CharSequence {
        return formatTime(offset, context, flag)
    }
}
