/*
 * Holds a Clock and exposes every message from messageRepository.getAll() as LiveData.
 */
package talnolor


import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import java.time.Clock
class MessageContext(val messageRepository : MessageRepository, val networkTimeUtils : Clock) : ViewModel() {
    val messages = messageRepository.getAll().asLiveData()
}
