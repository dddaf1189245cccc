package talnolor

import android.content.Context
import android.os.Parcelable

/**
 * The same message type under the name that the text and error classes use.
 */
typealias ErrorMessage = DisplayText

public interface DisplayText : Parcelable {
    public fun formatWith(context: Context, vararg args: Any): CharSequence

    /**
     * Formats with no arguments, for messages that need none.
     */
    public fun toDisplayText(context: Context): CharSequence = formatWith(
        context,
        *emptyArray<Any>()
    )
}
