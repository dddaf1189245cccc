/*
 * Turns the completion of a Firebase Messaging token Task into the result of a suspended
 * coroutine. A usable token resumes the coroutine with its value, and anything else fails it with
 * an exception.
 */
package de.talnolor.firebase.messaging

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TokenCompleteListener(private val continuation: Continuation<String?>) : OnCompleteListener<String?> {
    override fun onComplete(task: Task<String?>) {
        // A successful task that carries a null or empty token also counts as a failure.
        if (task.isSuccessful && !task.result.isNullOrEmpty()) {
            continuation.resume(task.result)
        } else {
            continuation.resumeWithException(java.lang.Exception("Failed to retrieve FCM token from FirebaseMessaging"))
        }
    }
}
