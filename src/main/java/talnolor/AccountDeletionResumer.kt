/*
 * Resumes a suspended coroutine with Unit when the listener's onTriggered callback fires.
 */
package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AccountDeletionResumer(val cont: Continuation<kotlin.Unit>) : TriggerListener {
    override fun onTriggered() {
        cont.resume(kotlin.Unit)
    }
}
