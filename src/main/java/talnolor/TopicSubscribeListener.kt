package talnolor

import kotlin.Unit

/**
 * Logs that the review question was put, once its dialog is closed.
 */
class TopicSubscribeListener(private val manager: SmartReviewManager) : () -> Unit {
    override fun invoke() {
        manager.logFeedbackPrompt()
    }
}
