package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/** Holds the live navigation's message to the user until it is dismissed or replaced. */
class UserMessageHandler {
    private val current = MutableStateFlow<UserMessage?>(null)

    /** The shown message; null while there is none. */
    val message: StateFlow<UserMessage?> get() = current

    fun userMessages(): Flow<UserMessage> = current.filterNotNull()

    fun show(message: UserMessage) {
        current.value = message
    }

    fun messageDismisser(): Dismisser = Dismisser { current.value = null }

    fun reset() {
        current.value = null
    }

    fun interface Dismisser {
        fun dismiss()
    }
}
