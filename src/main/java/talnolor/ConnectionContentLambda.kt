package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * changed is taken but not stored.
 */
class ConnectionContentLambda(
    val content: ConnectionSummaryContent,
    val startTime: Long?,
    val endTime: Long?,
    val flags: Int,
    val connection: ConnectionData,
    val modifier: Modifier,
    changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Content gets the captured arguments, and the composer's changedFlags are ignored as well.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // a fixed set of changed flags is passed on, the recorded one is not used
        content.Content(startTime, endTime, flags, connection, modifier, composer, updateChangedFlags(221185))
    }
}
