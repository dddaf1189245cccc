/*
 * Dialog states: a navigation state that carries no data, and a parcelable error state with texts,
 * a retry flag and its cause.
 */
package talnolor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DialogState {

    /**
     * Every Navigation equals every other one, its hash is always 0, and its toString is fixed
     * text.
     */
    class Navigation : DialogState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Navigation) return false
            return true
        }

        override fun hashCode(): Int = 0.hashCode() * 31

        override fun toString(): String = "Navigation(navId=0, args=null)"
    }

    @Parcelize
    data class DialogError(
        val title: DisplayText?,
        val message: DisplayText,
        val allowRetry: Boolean,
        val throwable: Throwable,
    ) : DialogState(), Parcelable {
        /**
         * Wraps the raw texts in Headline, keeps a null title null, and always turns retry off.
         */
        constructor(title: CharSequence? = null, message: CharSequence, throwable: Throwable) : this(
            title = title?.let { Headline(it) },
            message = Headline(message),
            allowRetry = false,
            throwable = throwable,
        )
    }
}
