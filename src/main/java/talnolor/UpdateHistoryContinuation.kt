package talnolor

// Hands the message to the view model's repository to update the message history
public class UpdateHistoryContinuation(private val viewModel: MessageViewModel, private val message: MessageHistory) {
    /**
     * Reads the repository when invoked, not when this object is built.
     */
    suspend operator fun invoke() {
        val msgRepo = this.viewModel.messageRepository
        msgRepo.updateHistory(message)
    }
}
