/*
 * Wraps a composable lambda of shape (AnimatedVisibilityScope, Composer?, Int) -> Unit. Each time
 * it is invoked, it reads the current message list from the shared state and renders that list
 * within the held BoxScope.
 */
package talnolor

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * Content of an AnimatedVisibility block that shows the current list of notification messages.
 */
private class AnimatedVisibilityContent3(
    private val layerState: BoxScope,
    private val itemsState: MutableState<List<NotificationMessage>>
) : (AnimatedVisibilityScope, Composer?, Int) -> Unit {

    override fun invoke(scoped: AnimatedVisibilityScope, composer: Composer?, i: Int) {
        val items = itemsState.value
        // The scope argument is ignored, and 0 is passed as the flags instead of forwarding i.
        showNotificationList(
            layerState,
            items,
            composer,
            0
        )
    }

}
