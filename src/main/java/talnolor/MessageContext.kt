package talnolor


import java.time.Clock
class MessageContext(val messageRepository : HistoryUpdater, val networkTimeUtils : Clock) : ViewModelCloseables() {
    /**
     * Built once at construction. It follows the repository's getAll flow as LiveData.
     */
    val messages = messageRepository.getAll().asLiveData()
}
