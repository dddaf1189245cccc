/*
 * Keeps the service's notification in step with navigation. It combines the controller's current
 * index, instruction list, state and progress flows, and re-runs the block whenever any of them
 * emits. Each run may show a message, switch to an ended notice, or post the current instruction
 * with a progress percentage. start suspends for as long as the collection runs.
 */
package talnolor

import com.siemens.live.navigation.core.presentation.service.LiveNavigationService
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class NavigationUpdatesCollector(val service: LiveNavigationService) {

    suspend fun start() {
        val navigationController = service.navigationController
        combine(
            navigationController.value.currentIndex(),
            navigationController.value.instructions(),
            navigationController.value.state(),
            navigationController.value.progress()
        ) { index, instructions, state, progress ->
            val notifier = service.notifier
            // A Message state is shown as a separate message keyed by its text's hash code. An
            // Ended state replaces the main notification and passes null progress.
            if (state != null) {
                when (state) {
                    is NavigationState.Message -> notifier.value.showMessage(
                        service.notificationId,
                        state.message.hashCode(),
                        service.notificationFactory().createMessage(state)
                    )
                    is NavigationState.Ended -> notifier.value.update(
                        service.notificationId,
                        service.notificationFactory().createEnded(state),
                        null
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Once navigation has ended, instruction updates are skipped so they cannot overwrite
            // the ended notice.
            if (state !is NavigationState.Ended) {
                // getOrNull keeps an index past the end of the list from throwing; in that case
                // nothing is posted.
                val instruction = instructions.getOrNull(index)
                if (instruction != null) {
                    val fraction = progress.fraction
                    // Progress is scaled to a truncated whole percent, so a fraction of 0.427
                    // gives 42.
                    notifier.value.update(
                        service.notificationId,
                        service.notificationFactory().createInstruction(index, instruction),
                        (fraction * 100).toInt()
                    )
                }
            }
        }.collect()
    }
}
