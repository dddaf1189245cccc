/*
 * Logging helpers that prefix each tag with "unknown:" and write through Log.println at the given
 * level. The throwable variant adds the stack trace after a newline and leaves only the newline
 * when there is no throwable. An AppTextStyle extension that cancels the system font scale sits
 * alongside.
 */
package talnolor

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.sp

object UnknownTagLog {
    internal fun logUnknown(level: Int, tag: String, logText: String) =
        Log.println(level, "unknown:$tag", logText)

    internal fun logUnknownWithThrowable(
        level: Int,
        tag: String,
        logText: String,
        throwable: Throwable?
    ) = Log.println(
        level,
        "unknown:$tag",
        "$logText\n${throwable?.let { Log.getStackTraceString(it) } ?: ""}"
    )

    /**
     * Android log levels are ascending ints, so this holds for WARN, ERROR and ASSERT.
     */
    internal fun isWarnOrHigher(level: Int) = level >= Log.WARN
}

/** Removes the system font scale from the font size and line height. */
@Composable
fun AppTextStyle.unscaled(): AppTextStyle = AppTextStyle(
    style.copy(
        fontSize = (style.fontSize.value / LocalDensity.current.fontScale).sp,
        lineHeight = (style.lineHeight.value / LocalDensity.current.fontScale).sp
    ),
    attributes
)
