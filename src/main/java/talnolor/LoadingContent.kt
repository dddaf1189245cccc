/*
 * Composable content that shows a circular progress indicator while loading and a refresh
 * indicator otherwise. It first folds a change check for isLoading into the flags, and skips the
 * body when nothing changed and the composer allows skipping. Otherwise it enters one of two
 * replace groups.
 */
package talnolor

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class LoadingIndicatorUiTest2(
    @JvmField val timeMillis: Long,
    @JvmField val transitionState: AnimatedFloat,
) : Lambda<Unit>(3), (Boolean, UiComposer, Int) -> Unit {

    override fun invoke(isLoading: Boolean, composer: UiComposer, changed: Int) {
        var flags = changed
        // When the caller left the isLoading bits unset, this records 4 if the value changed since
        // the last composition and 2 if it did not.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(isLoading)) 4 else 2
        }
        if ((flags and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else if (isLoading) {
            composer.startReplaceGroup(576835739)
            val strokeWidth = PullToRefreshIndicator.ARROW_WIDTH
            ProgressIndicator.Circular(
                Modifier.size(PullToRefreshIndicator.INDICATOR_SIZE),
                timeMillis,
                strokeWidth,
                0L,
                0,
                composer,
                390,
                24,
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(577079337)
            val state = transitionState
            val stateChanged = composer.changedInstance(state)
            var action = composer.rememberedValue()
            // EMPTY marks a slot that has not been written yet, so the first composition also
            // builds the action. Later compositions rebuild it only when the state instance
            // changes.
            if (stateChanged || action === UiComposer.Markers.EMPTY) {
                action = RefreshAction(state)
                composer.updateRememberedValue(action)
            }
            @Suppress("UNCHECKED_CAST")
            PullToRefreshIndicator.RefreshIndicator(action as () -> Unit, timeMillis, composer, 0)
            composer.endReplaceGroup()
        }
    }
}
