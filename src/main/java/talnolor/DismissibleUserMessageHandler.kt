/*
 * Shows one user message at a time through a state flow and hides it after a delay. Each message
 * id is remembered, so clearMessage only hides the current message, while reset also forgets the
 * ids.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DismissibleUserMessageHandler : MessageHandler {

    var dismissJob: Job? = null
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val messageState = MutableStateFlow<ScreenEvents.Message?>(null)
    val dismissedMessageIds = LinkedHashSet<String>()

    override fun clearMessage() {
        dismissJob?.cancel()
        messageState.value = null
    }

    override fun messageFlow(): StateFlow<ScreenEvents.Message?> {
        return messageState.asStateFlow()
    }

    override fun updateMessage(message: ScreenEvents.Message) {
        val id = message.messageId
        // Ids are kept through clearing and timeouts, so a repeated message stays hidden until
        // reset.
        if (id in dismissedMessageIds) return
        dismissedMessageIds += id
        // Stops the previous timer so it cannot null out this newer message early.
        dismissJob?.cancel()

        messageState.value = message
        // Hide the message again after 30 seconds
        dismissJob = scope.launch {
            delay(30000)
            messageState.value = null
        }
    }

    override fun reset() {
        dismissJob?.cancel()
        dismissedMessageIds.clear()
        messageState.value = null
    }
}
