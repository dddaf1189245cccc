/*
 * Sends an email-send request for the stored address and, on any failure, shows an error dialog on
 * the main dispatcher.
 */
package talnolor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResubmitMailCoroutine(val owner: ResubmitMailAction, val email: String) {
  suspend fun resubmit() {
    try {
      owner.requestHandler.handle(EmailSendRequestDto(email))
    } catch (exc: Throwable) {
      withContext(Dispatchers.Main) {
        ResubmitMailErrorCoroutine(owner, exc).show()
      }
    }
  }
}
