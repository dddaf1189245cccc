package talnolor

import android.content.Context
import android.os.Parcelable

public interface ErrorMessage2 : Parcelable {
    public fun formatWith(context: Context, vararg args: Any?): CharSequence

    /**
     * Formats with no arguments, for messages that need none.
     */
    public fun toDisplayText(context: Context): CharSequence = formatWith(
        context,
        *EmptyArray
    )
}
